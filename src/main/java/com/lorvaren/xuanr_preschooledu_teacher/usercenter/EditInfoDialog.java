/*
 * Builds the dialog that edits one profile text field. onCreate fills the input box with the
 * current value and stores that box in the activity's editText, so EditConfirmListener can read it
 * later. Confirm gets an EditConfirmListener carrying the field type.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class EditInfoDialog extends Dialog {

	final PersonalProfileActivity activity;
	private Context context;

	private String content;
	private int type=1; //1：姓名；2：昵称；3：签名；

	public EditInfoDialog(PersonalProfileActivity activity,Context context,int theme,String content,int type) {
		super(context, theme);
		this.activity=activity;
		this.context = context;
		this.content = content;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_confirm_dialog);
		activity.editText = (EditText) findViewById(R.id.activity_common_confirm_cdinput);
		activity.editText.setText(content);
		Button confirm = (Button) findViewById(R.id.activity_common_confirm_confirm);
		Button cancel = (Button) findViewById(R.id.activity_common_confirm_cancel);
		// The activity's onClick handles this button's id by cancelling activity.dialog. That is
		// why the activity keeps a reference to the open dialog.
		cancel.setOnClickListener(activity);
		confirm.setOnClickListener(new EditConfirmListener(activity,this.type));
	}


}
