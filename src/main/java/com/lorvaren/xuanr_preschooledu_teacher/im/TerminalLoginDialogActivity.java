/*
 * Shows a non-cancelable alert whose message ends with the intent's "reason" extra, which defaults
 * to 0. The confirm button and the back key both finish the activity through their listeners.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 其他终端登录时，收到下线通知后弹出此Dialog界面
 */
public class TerminalLoginDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int errorId = getIntent().getIntExtra("reason", 0);
		
		// setCancelable(false) blocks outside taps and the default back-key cancel, which is why
		// the key listener handles back itself.
		new  AlertDialog.Builder(this) .setTitle("提示").setMessage("您的账号在其它地方登录,或被服务器强制下线:"+errorId) .setPositiveButton("确定", new DialogConfirmListener(this)).setOnKeyListener(new DialogBackKeyListener(this)).setCancelable(false).create().show();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
	}

}
