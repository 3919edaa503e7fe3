/*
 * Handles the logout action of the settings dialog. It clears the stored login data, then resets
 * the push alias to an empty string with an empty tag set. AliasTagCallback calls exitAll once the
 * push service replies.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;

import java.util.HashSet;
import java.util.Set;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;
	LogoutClickListener(SettingActivity  activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		AccessTokenKeeper.clear(activity.getApplicationContext());
		Set<String> tags = new HashSet<String>();
		JPushInterface.setAliasAndTags(activity, "", tags,
				new AliasTagCallback(this));
	}
}
