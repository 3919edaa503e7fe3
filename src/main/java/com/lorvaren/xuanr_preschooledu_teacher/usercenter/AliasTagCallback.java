/*
 * Handles the push service's reply to the alias and tag reset made at logout. It logs success
 * (code 0) or the error code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.lorvaren.xuanr_preschooledu_teacher.exit.ExitApplication;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {
	final LogoutClickListener logoutListener;
	AliasTagCallback(LogoutClickListener logoutListener ){
		this.logoutListener=logoutListener;
	}
	@Override
	public void gotResult(int code, String alias, Set tags) {
		
		if (code == 0) {
			Log.i("INFO", "别名和标签设置成功,原别名：" + alias + ",原标签："
					+ tags);
		} else {
			Log.i("INFO", "别名和标签设置失败，错误代码：" + code);
		}
		// This runs on both the success and the failure branch, so exitAll is called even when the
		// reset failed.
		ExitApplication.getInstance().exitAll();
	}
}
