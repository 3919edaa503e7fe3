package com.lorvaren.xuanr_preschooledu_teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 加载中提示框：转圈加一行提示文字。show(String) 换上提示文字后显示，dismiss() 关闭。
 */
public class LoadingDialog extends Dialog {

	private TextView messageText;

	public LoadingDialog(Context context) {
		super(context, R.style.Common_Dialog);
		setContentView(R.layout.dialog_loading);
		messageText = (TextView) findViewById(R.id.loading_message);
		// Only the back key closes it; a tap beside it does not.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Shows the dialog with the given text, e.g. "数据提交中...".
	 */
	public void show(String message) {
		messageText.setText(message);
		show();
	}
}
