/*
 * Plain holder for the four values that LoadingDialog copies into ShareSDK's share parameters. Any
 * field may stay null and is passed on as it is.
 */
package com.lorvaren.xuanr_preschooledu_teacher.share;

/**
 * 要分享的内容：标题、文字、图片地址和链接
 */
public class ShareContent {
	private String title;
	private String text;
	private String imageUrl;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
