package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.Timer;

/**
 * 按住说话的录音按钮：按住片刻后用界面的 Mp3Recorder（setRecorder）开始录音并弹出音量对话框，
 * 松开结束，上滑松开取消；录到55秒时倒计时5秒，到60秒自动结束。录音转成MP3后
 * （PathUtil.getConvertedPath(getFileName())）通知 VoiceLevelListener.onLevelChanged(2)
 */
public class RecordVoiceBtnController extends Button implements RecordStatusListener {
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
	/** 界面的录音器 */
	Mp3Recorder recorder;
	/** 是否正在录音 */
	boolean recording = false;
	Handler countdownHandler = new CountdownHandler(this);
	Handler messageHandler = new ControllerMessageHandler(this);
	/** 是否在最后5秒的倒计时中 */
	boolean countingDown = false;
	Timer timer;
	ImageView levelImage;
	TextView hintText;
	private Dialog recordDialog;
	private AmplitudeThread amplitudeThread;
	private VoiceLevelListener listener;
	private long startTime;

	public RecordVoiceBtnController(Context context) {
		super(context);
		this.context = context;
	}

	public RecordVoiceBtnController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RecordVoiceBtnController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setRecordListener(VoiceLevelListener listener) {
		this.listener = listener;
	}

	/** 用这个录音器录音；它转好MP3时经 onStateChanged 通知这里 */
	public void setRecorder(Mp3Recorder recorder) {
		this.recorder = recorder;
		recorder.setRecordListener(this);
	}

	/** 最近一次录音的文件名 */
	public String getFileName() {
		return recorder.getFileName();
	}

	/** 录音器转好了MP3（2）：录好的语音交给使用者 */
	@Override
	public void onStateChanged(int status) {
		if (listener != null) {
			listener.onLevelChanged(status);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsPressed = true;
			setText(R.string.record_release_to_send);
			timer = new Timer();
			timer.schedule(new PressTimeoutTask(this), PRESS_DELAY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (recording && !countingDown) {
				hintText.setText(event.getY() < 0 ? R.string.record_release_to_cancel : R.string.record_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsPressed = false;
			setText(R.string.record_press_to_talk);
			if (!recording) {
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
	void onPressTimeout() {
		if (recording) {
			return;
		}
		timer.cancel();
		recorder.setFlag(0);
		recorder.ready(context);
		if (recorder.getFilePath() == null) {
			// 没有存储卡时无处存放录音
			Toast.makeText(context, R.string.record_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		recorder.start();
		recording = true;
		startTime = System.currentTimeMillis();
		recordDialog = new Dialog(context, R.style.Common_Dialog);
		recordDialog.setContentView(R.layout.record_voice_dialog);
		levelImage = (ImageView) recordDialog.findViewById(R.id.record_dialog_img);
		hintText = (TextView) recordDialog.findViewById(R.id.record_dialog_txt);
		recordDialog.setOnDismissListener(new DialogDismissListener(this));
		recordDialog.show();
		amplitudeThread = new AmplitudeThread(this);
		amplitudeThread.start();
		timer = new Timer();
		timer.schedule(new CountdownStartTask(this), COUNTDOWN_DELAY);
	}

	/** 录满60秒 */
	void onCountdownFinished() {
		finishRecording();
	}

	/** 结束录音，转好MP3后通知使用者（onStateChanged）；太短的录音丢弃 */
	private void finishRecording() {
		if (!recording) {
			return;
		}
		if (System.currentTimeMillis() - startTime < MIN_DURATION) {
			stopRecorder();
			recorder.deleteOldFile();
			Toast.makeText(context, R.string.record_too_short, Toast.LENGTH_SHORT).show();
		} else {
			// 先做成功标记，转码线程在录音停止后读它
			recorder.setFlag(2);
			stopRecorder();
		}
	}

	/** 取消录音，删除文件 */
	private void cancelRecording() {
		if (!recording) {
			return;
		}
		stopRecorder();
		recorder.deleteOldFile();
	}

	/** 倒计时中松开了按钮：录到的内容照常发送 */
	void onReleasedDuringCountdown() {
		finishRecording();
	}

	/** 录音对话框关闭（例如按了返回键）时，还在录的音取消 */
	void onDialogDismissed() {
		cancelRecording();
		mIsPressed = false;
		setPressed(false);
		setText(R.string.record_press_to_talk);
	}

	private void stopRecorder() {
		recording = false;
		amplitudeThread.stopSampling();
		timer.cancel();
		countdownHandler.removeCallbacksAndMessages(null);
		countingDown = false;
		recorder.stop();
		if (recordDialog.isShowing()) {
			recordDialog.dismiss();
		}
	}
}
