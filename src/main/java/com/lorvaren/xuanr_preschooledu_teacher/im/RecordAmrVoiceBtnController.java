/*
 * Turns a press on this button into an AMR voice recording. ACTION_DOWN schedules
 * RecordRefreshTask on a Timer after PRESS_DELAY. onRefreshTick starts the MediaRecorder, shows
 * the level dialog, starts an AmplitudeMonitorThread and schedules CountdownTimerTask. The
 * recorder field doubles as the "recording" flag: it is null whenever nothing is being recorded.
 * Release, cancel and dialog dismissal all go through finishRecording or cancelRecording, and both
 * of those use stopRecorder to reset every piece of that state. Helper handlers, tasks and
 * listeners receive this instance and call back into its package-visible members.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;

import java.io.File;
import java.util.Timer;

/**
 * 按住说话的录音按钮（AMR）：按住片刻后开始录音并弹出音量对话框，松开发送，上滑松开取消；
 * 录到55秒时倒计时5秒，到60秒自动结束。录好的文件在 PathUtil.getFilePath(getFileName())，
 * 结束时通知 LevelListener.onLevelChanged(2)
 */
public class RecordAmrVoiceBtnController extends Button {
	/** 按钮是否正被按住 */
	static boolean mIsPressed = false;
	/** 音量等级 0-13 的图片 */
	static int[] levelImages = { R.drawable.record_animate_01, R.drawable.record_animate_02,
			R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
			R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08,
			R.drawable.record_animate_09, R.drawable.record_animate_10, R.drawable.record_animate_11,
			R.drawable.record_animate_12, R.drawable.record_animate_13, R.drawable.record_animate_14 };
	/** 按住多久后开始录音 */
	private static final long PRESS_DELAY = 300;
	/** 录音多久后开始最后5秒的倒计时 */
	private static final long COUNTDOWN_DELAY = 55000;
	/** 短于这个时长的录音不发送 */
	private static final long MIN_DURATION = 1000;

	Context context;
	MediaRecorder recorder;
	/**
	 * Both handlers are created with the button, and stopRecorder clears the countdown handler's
	 * pending messages.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	Handler statusHandler = new VoiceStatusHandler(this);
	/** 是否在最后5秒的倒计时中 */
	boolean resting = false;
	/**
	 * The press-delay task and then the countdown task each get a new Timer here. stopRecorder
	 * cancels the current one.
	 */
	Timer timer;
	ImageView levelImage;
	TextView hintText;
	private Dialog recordDialog;
	private AmplitudeMonitorThread monitorThread;
	private LevelListener listener;
	private String fileName;
	private long startTime;

	public RecordAmrVoiceBtnController(Context context) {
		super(context);
		this.context = context;
	}

	public RecordAmrVoiceBtnController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RecordAmrVoiceBtnController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setRecordListener(LevelListener listener) {
		this.listener = listener;
	}

	/** 最近一次录音的文件名 */
	public String getFileName() {
		return fileName;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super keeps the pressed look. Returning true below consumes every event, so MOVE and UP
		// keep arriving after DOWN.
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsPressed = true;
			setText(R.string.record_release_to_send);
			timer = new Timer();
			timer.schedule(new RecordRefreshTask(this), PRESS_DELAY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (recorder != null && !resting) {
				// A negative y means the finger is above the button's top edge, where releasing
				// cancels.
				hintText.setText(event.getY() < 0 ? R.string.record_release_to_cancel : R.string.record_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsPressed = false;
			setText(R.string.record_press_to_talk);
			// A null recorder here means either the press was released before PRESS_DELAY or the
			// recorder failed to start. Either way only the pending timer is stopped.
			if (recorder == null) {
				// 还没开始录音就松开了
				if (timer != null) {
					timer.cancel();
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
				cancelRecording();
			} else {
				finishRecording();
			}
			break;
		}
		return true;
	}

	/** 按住的时间够了：开始录音 */
	void onRefreshTick() {
		// Prevents a second recorder while one is already running.
		if (recorder != null) {
			return;
		}
		// The millisecond-timestamp name is kept so that finish, cancel and getFileName all refer
		// to the same file.
		fileName = System.currentTimeMillis() + ".amr";
		File file = new File(PathUtil.getFilePath(fileName));
		file.getParentFile().mkdirs();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.setOnErrorListener(new RecorderErrorListener(this));
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			Toast.makeText(context, R.string.record_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Taken after start succeeds, so the measured duration covers only actual recording.
		startTime = System.currentTimeMillis();
		recordDialog = new Dialog(context, R.style.Common_Dialog);
		recordDialog.setContentView(R.layout.record_voice_dialog);
		levelImage = (ImageView) recordDialog.findViewById(R.id.record_dialog_img);
		hintText = (TextView) recordDialog.findViewById(R.id.record_dialog_txt);
		// Closing the dialog in any way leads to onRecordDialogDismiss, which cancels a recording
		// still in progress.
		recordDialog.setOnDismissListener(new RecordDialogDismissListener(this));
		recordDialog.show();
		monitorThread = new AmplitudeMonitorThread(this);
		monitorThread.start();
		// Replaces the press-delay timer, which has already fired. CountdownTimerTask runs 55 s
		// into the recording.
		timer = new Timer();
		timer.schedule(new CountdownTimerTask(this), COUNTDOWN_DELAY);
	}

	/** 结束录音并通知发送；太短的录音丢弃 */
	void finishRecording() {
		if (recorder == null) {
			return;
		}
		// For example, a release 800 ms after start is under MIN_DURATION, so the file is deleted
		// and the too-short toast shows. A release after 1500 ms notifies the listener with 2.
		long duration = System.currentTimeMillis() - startTime;
		stopRecorder();
		if (duration < MIN_DURATION) {
			new File(PathUtil.getFilePath(fileName)).delete();
			Toast.makeText(context, R.string.record_too_short, Toast.LENGTH_SHORT).show();
		} else if (listener != null) {
			listener.onLevelChanged(2);
		}
	}

	/** 取消录音，删除文件 */
	private void cancelRecording() {
		if (recorder == null) {
			return;
		}
		// The recorder is stopped before the file is deleted.
		stopRecorder();
		new File(PathUtil.getFilePath(fileName)).delete();
	}

	/** 倒计时中松开了按钮：录到的内容照常发送 */
	void onReleasedDuringCountdown() {
		finishRecording();
	}

	/** 录音对话框关闭（例如按了返回键）时，还在录的音取消 */
	void onRecordDialogDismiss() {
		// stopRecorder nulls the recorder before dismissing the dialog. A dismiss caused by
		// finishing therefore finds no recorder here and deletes nothing.
		cancelRecording();
		mIsPressed = false;
		setPressed(false);
		setText(R.string.record_press_to_talk);
	}

	private void stopRecorder() {
		// The field is cleared first, so callbacks fired during the stop — such as the dialog's
		// dismiss listener — see that nothing is recording.
		MediaRecorder stopping = recorder;
		recorder = null;
		// monitorThread and timer are always set whenever the recorder is non-null, because
		// onRefreshTick assigns them after a successful start.
		monitorThread.stopMonitoring();
		timer.cancel();
		// Drops countdown messages still queued, so none arrive after the recording has ended.
		countdownHandler.removeCallbacksAndMessages(null);
		resting = false;
		try {
			stopping.stop();
		} catch (RuntimeException e) {
			// 录音太短时 stop 会失败，文件随后删除
			e.printStackTrace();
		}
		stopping.release();
		// The dialog may already have been closed by the user, so it is dismissed only if still
		// showing.
		if (recordDialog.isShowing()) {
			recordDialog.dismiss();
		}
	}
}
