package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lidroid.xutils.BitmapUtils;

class UserCenterHandler extends Handler {

	final UserCenterFragment fragment;

	UserCenterHandler(UserCenterFragment frag) {
		fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.userInfo = AccessTokenKeeper.readAccessToken(fragment
					.getActivity());
			if (!TextUtils.isEmpty((CharSequence) fragment.userInfo.get("SESSION"))) {
				fragment.loginPromptView.setVisibility(View.GONE);
				String loginNameStr = (String) fragment.userInfo
						.get("nick_name");
				if (!TextUtils.isEmpty(loginNameStr)) {
					fragment.headName.setText(loginNameStr);
				} else {
					fragment.headName.setText((String) fragment.userInfo
							.get("name"));
				}
				fragment.headName.setVisibility(View.VISIBLE);
				String homenamestr = (String) fragment.userInfo
						.get("signup_name");
				if (!TextUtils.isEmpty(homenamestr) && !"null".equals(homenamestr))
					fragment.homeName.setText(homenamestr);
				else
					fragment.homeName.setText("");
				fragment.loginName.setText((CharSequence) fragment.userInfo
						.get("name"));
				BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
				bitmapUtils.configDefaultLoadingImage(R.drawable.cmd_default_icon);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.cmd_default_icon);
				bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				bitmapUtils.a(false);
				bitmapUtils.b(false);
				String headUrl = (String) fragment.userInfo.get("headpicture");
				String headImgStr = (String) fragment.userInfo
						.get("headimg_str");
				Log.i("INFO", "headimg_url:" + headUrl);
				if (!TextUtils.isEmpty(headUrl)) {
					bitmapUtils.display(fragment.userHeader, headUrl);
					bitmapUtils.display(fragment.userHeader1, headUrl);
				} else if (!TextUtils.isEmpty(headImgStr)) {
					byte[] decode = Base64.decode(headImgStr, Base64.DEFAULT);
					Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0,
							decode.length);
					BitmapDrawable d = new BitmapDrawable(bmp);
					fragment.userHeader.setImageDrawable(d);
					fragment.userHeader1.setImageDrawable(d);
				}
				fragment.loginView.setClickable(false);
			} else {
				fragment.loginView.setClickable(true);
			}
			break;
		case 1002:
			fragment.showStatsDialog(
					(String) fragment.redFlowerInfo.get(2),
					(String) fragment.redFlowerInfo.get(1));
			break;
		case 1003:
			fragment.showCoinBalanceDialog((String) fragment.childMoneyInfo
					.get(1));
			break;
		default:
			break;
		}
	}

}
