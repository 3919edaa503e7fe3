/*
 * Submits the feedback text. If the cached login data has no SESSION, it opens LoginActivity
 * instead. Otherwise it sends the suggestion with the user, session, unit and class ids, or shows
 * a toast when the text is empty.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;

import java.util.Map;

class FeedbackSubmitClickListener implements View.OnClickListener {
	
	final FeedbackFragment fragment;
	FeedbackSubmitClickListener(FeedbackFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(View v) {
		String suggestString=fragment.feedbackInput.getText().toString();
		Map userInfo=AccessTokenKeeper.readAccessToken(fragment.getActivity());
		//判断缓存当中是否存有Session值，若没有，则未登录,若有，则已登录
		if(TextUtils.isEmpty((CharSequence)userInfo.get("SESSION"))){
			// This reuses the fragment's shared intent object rather than creating a new one.
			fragment.intent.setClass(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(fragment.intent);
		}else{
			String userId=(String) userInfo.get("USERID");
			String session=(String) userInfo.get("SESSION");
			String unitId=(String) userInfo.get("unit_id");
			String classId=(String) userInfo.get("class_id");
			// Empty text is refused here, so no request is sent for it.
			if(!TextUtils.isEmpty(suggestString)){
				fragment.serverDao.TeacherSuggest(userId,session,suggestString,unitId,classId,fragment.requestListener);
			}else{
				Toast.makeText(fragment.getActivity(), "建议不能为空!", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
