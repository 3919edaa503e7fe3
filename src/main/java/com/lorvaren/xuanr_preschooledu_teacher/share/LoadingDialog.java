/*
 * Bottom share panel for a circle topic. show inflates the layout and wires every button to this
 * object, showAtLocation displays it, and onClick closes it before acting. The five platform
 * buttons send the content set through setShareContent to ShareSDK, and the delete button opens
 * the CircleDeleteListener's dialog. ShareSDK reports the outcome to the PlatformActionListener
 * methods, which post a message so handleMessage can show a toast.
 */
package com.lorvaren.xuanr_preschooledu_teacher.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.circle.CircleDeleteListener;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 底部弹出的分享面板：分享到微信好友、朋友圈、QQ好友、QQ空间、新浪微博；
 * 作者本人看自己的话题时还可以删除它（弹出删除确认框）。用法：setShareContent，show，再 showAtLocation
 */
public class LoadingDialog implements View.OnClickListener, PlatformActionListener, Handler.Callback {
	/**
	 * Message codes posted through UIHandler and told apart in handleMessage.
	 */
	private static final int SHARE_COMPLETE = 1;
	private static final int SHARE_ERROR = 2;
	private static final int SHARE_CANCEL = 3;
	private Context context;
	private boolean isAuthor;
	private CircleDeleteListener deleteListener;
	private ShareContent shareContent;
	/**
	 * Null until show runs, so showAtLocation must come after show. Only dismiss copes with null.
	 */
	private PopupWindow popup;

	public LoadingDialog(Context context) {
		// Without an author flag or a listener, the delete button stays hidden.
		this(context, false, null);
	}

	/** isAuthor 为 true 时显示“删除”，点了由 deleteListener 的确认框处理 */
	public LoadingDialog(Context context, boolean isAuthor, CircleDeleteListener deleteListener) {
		this.context = context;
		this.isAuthor = isAuthor;
		this.deleteListener = deleteListener;
	}

	public void setShareContent(ShareContent shareContent) {
		this.shareContent = shareContent;
	}

	/** 建好面板，之后用 showAtLocation 显示 */
	public void show() {
		View view = LayoutInflater.from(context).inflate(R.layout.share_popup, null);
		int[] buttons = { R.id.share_wechat, R.id.share_wechat_moments, R.id.share_qq, R.id.share_qzone,
				R.id.share_sina_weibo, R.id.share_delete, R.id.share_cancel };
		for (int id : buttons) {
			view.findViewById(id).setOnClickListener(this);
		}
		// The button is also hidden when deleteListener is null, so showDeleteDialog is only
		// reached with a listener.
		view.findViewById(R.id.share_delete).setVisibility(isAuthor && deleteListener != null ? View.VISIBLE : View.GONE);
		// The popup spans the full width and wraps its height, and true makes it focusable.
		popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		// Black with alpha 0xb0 of 0xff, which is about 69% opaque.
		popup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popup.setAnimationStyle(R.style.showPopupAnimation);
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popup.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Because the panel closes first, every button hides it. share_cancel has no case, so it
		// does nothing more.
		dismiss();
		switch (v.getId()) {
		case R.id.share_wechat:
			share("Wechat");
			break;
		case R.id.share_wechat_moments:
			share("WechatMoments");
			break;
		case R.id.share_qq:
			share("QQ");
			break;
		case R.id.share_qzone:
			share("QZone");
			break;
		case R.id.share_sina_weibo:
			share("SinaWeibo");
			break;
		case R.id.share_delete:
			showDeleteDialog();
			break;
		}
	}

	private void share(String platformName) {
		Platform.ShareParams params = new Platform.ShareParams();
		// With no content set, the platform gets empty parameters.
		if (shareContent != null) {
			params.setTitle(shareContent.getTitle());
			params.setText(shareContent.getText());
			params.setImageUrl(shareContent.getImageUrl());
			params.setUrl(shareContent.getUrl());
		}
		// platformName must be a ShareSDK platform name, as the five in onClick are.
		Platform platform = ShareSDK.getPlatform(context, platformName);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	/** 删除确认框：确定、取消都交给 CircleDeleteListener */
	private void showDeleteDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.circle_delete_dialog, null);
		view.findViewById(R.id.delete_ok).setOnClickListener(deleteListener);
		view.findViewById(R.id.delete_cancel).setOnClickListener(deleteListener);
		// Each call gives the dialog a freshly inflated view.
		deleteListener.getDialog().setView(view);
		deleteListener.getDialog().show();
	}

	/** 分享的结果在 ShareSDK 的线程上回调，转到界面线程提示 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		UIHandler.sendEmptyMessage(SHARE_COMPLETE, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		error.printStackTrace();
		UIHandler.sendEmptyMessage(SHARE_ERROR, this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		UIHandler.sendEmptyMessage(SHARE_CANCEL, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SHARE_COMPLETE:
			Toast.makeText(context, R.string.share_completed, Toast.LENGTH_SHORT).show();
			break;
		case SHARE_ERROR:
			Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
			break;
		case SHARE_CANCEL:
			Toast.makeText(context, R.string.share_canceled, Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning true marks the message as handled, even for any other code, which shows
		// nothing.
		return true;
	}
}
