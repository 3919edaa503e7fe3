/*
 * Keeps the chat connection running in the background. onCreate registers the service as
 * UCSService's connection and message listener and listens for "com.yzx.login". Each login
 * broadcast starts a ConnectTask on a new thread. Results then come back through the listener
 * callbacks and are turned into broadcasts for the chat screens. Sent and received messages are
 * appended to the static IMMessageActivity.msgList, and user states are written into mapstatus.
 * onDestroy removes the registrations and disconnects.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.yzx.api.UCSService;
import com.yzx.listenerInterface.ConnectionListener;
import com.yzx.listenerInterface.MessageListener;
import com.yzx.listenerInterface.UcsReason;
import com.yzx.tcp.packet.UcsMessage;
import com.yzx.tcp.packet.UcsStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单聊的后台连接：收到 "com.yzx.login" 广播后登录聊天服务，把收发的消息放进
 * IMMessageActivity.msgList（以对方的id为键），把查询到的在线状态放进 mapstatus，
 * 并发出聊天界面接收的广播
 */
public class ConnectionService extends Service implements ConnectionListener, MessageListener {
	/** 用户id → UcsStatus */
	public static Map mapstatus = new HashMap();
	/** 聊天服务的“在其它地方登录”原因码 */
	private static final int REASON_LOGIN_ELSEWHERE = 300207;
	/**
	 * Created with the instance, registered in onCreate and unregistered in onDestroy, so each
	 * service instance registers it exactly once.
	 */
	private BroadcastReceiver loginReceiver = new LoginReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		UCSService.addConnectionListener(this);
		UCSService.addMessageListener(this);
		registerReceiver(loginReceiver, new IntentFilter("com.yzx.login"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after killing it. That runs
		// onCreate again, which re-registers the listeners. The start intent itself is not read.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
		UCSService.removeConnectionListener(this);
		UCSService.removeMessageListener(this);
		UCSService.disconnect();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; callers can only start the service and exchange broadcasts with
		// it.
		return null;
	}

	/**
	 * 登录广播带着账号(sid, sid_pwd)和客户端(cliend_id, cliend_pwd)，没有服务器地址时用默认地址
	 */
	class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// onReceive runs on the main thread, so the login runs on its own thread. Every
			// broadcast starts another thread and another ConnectTask. The extra keys must match
			// the sender's spelling exactly.
			new Thread(new ConnectTask(ConnectionService.this, null, null, intent.getStringExtra("sid"),
					intent.getStringExtra("sid_pwd"), intent.getStringExtra("cliend_id"),
					intent.getStringExtra("cliend_pwd"))).start();
		}
	}

	@Override
	public void onConnectionSuccessful() {
		Intent intent = new Intent("com.yzx.tcp_login_client_response");
		// Listeners of "com.yzx.tcp_login_client_response" read "result": 0 here on success, 1 on
		// failure.
		intent.putExtra("result", 0);
		sendBroadcast(intent);
	}

	@Override
	public void onConnectionFailed(UcsReason reason) {
		// A login-elsewhere reason opens TerminalLoginDialogActivity and sends no failure
		// broadcast. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
		// service rather than an activity.
		if (reason.getReason() == REASON_LOGIN_ELSEWHERE) {
			Intent dialog = new Intent(this, TerminalLoginDialogActivity.class);
			dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.putExtra("reason", reason.getReason());
			startActivity(dialog);
			return;
		}
		Intent intent = new Intent("com.yzx.tcp_login_client_response");
		intent.putExtra("result", 1);
		intent.putExtra("reason", reason.getReason());
		sendBroadcast(intent);
	}

	/** 把消息放进与对方的会话（已在其中时只是状态变了），通知聊天界面刷新 */
	private void keep(String peerId, UcsMessage message, boolean complete) {
		// The per-peer list is created on first use, so the first message with a new peer opens
		// its conversation.
		ArrayList list = (ArrayList) IMMessageActivity.msgList.get(peerId);
		if (list == null) {
			list = new ArrayList();
			IMMessageActivity.msgList.put(peerId, list);
		}
		// A message already in the list keeps its place. The broadcast still goes out, so the
		// screen can redraw that message's new state.
		if (!list.contains(message)) {
			list.add(message);
		}
		Intent intent = new Intent(IMMessageActivity.ACTION);
		intent.putExtra("complete", complete);
		intent.putExtra("msgid", message.getMsgId());
		sendBroadcast(intent);
	}

	@Override
	public void onSendUcsMessage(UcsReason reason, UcsMessage message) {
		// A sent message is filed under its recipient. It counts as complete once getSendSuccess
		// is non-zero.
		keep(message.getTouid(), message, message.getSendSuccess() != 0);
		// Any non-zero reason also sends ACTION_MSG carrying the code, on top of the normal
		// update.
		if (reason.getReason() != 0) {
			Intent intent = new Intent(IMMessageActivity.ACTION_MSG);
			intent.putExtra("reason", reason.getReason());
			sendBroadcast(intent);
		}
	}

	@Override
	public void onReceiveUcsMessage(UcsReason reason, UcsMessage message) {
		// A received message is filed under its sender and is always complete.
		keep(message.getFormuid(), message, true);
	}

	@Override
	public void onSendFileProgress(int progress) {
		Intent intent = new Intent("com.yzx.send_file");
		intent.putExtra("result", progress);
		sendBroadcast(intent);
	}

	@Override
	public void onUserState(ArrayList states) {
		// Each later state for the same uid overwrites the earlier one. A single ACTION_STATUS
		// broadcast follows the whole batch.
		for (Object state : states) {
			mapstatus.put(((UcsStatus) state).getUid(), state);
		}
		sendBroadcast(new Intent(IMMessageActivity.ACTION_STATUS));
	}

	/** 语音附件的下载进度由发起下载的界面接收 */
	@Override
	public void onDownloadAttachedProgress(String msgId, String filePath, int done, int total) {
	}
}
