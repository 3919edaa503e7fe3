/*
 * Alias-setting callback that prints the alias only when the result code is 0; every other code is
 * ignored without output.
 */
package com.lorvaren.xuanr_preschooledu_teacher.jpush;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 设置别名回调
 */
class TagAliasResultCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// 设置别名回调
		if (code == 0) {
			System.out.println("别名设置完成");
			System.out.println("别名为:" + alias);
		}
	}
}
