/* Stand-in for a ShareSDK share platform, written from this app's calls. */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	/** The action of share(), as the listener hears it. */
	private static final int ACTION_SHARE = 9;

	private final Db db = new Db();
	private PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Shares the content on this platform. Nothing leaves the device here: the share completes on a
	 * background thread and the listener hears onComplete with the shared fields, or onError when
	 * there is nothing to share.
	 */
	public void share(final ShareParams params) {
		new Thread(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (isEmpty(params.title) && isEmpty(params.text) && isEmpty(params.imageUrl) && isEmpty(params.url)) {
					listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
					return;
				}
				HashMap<String, Object> result = new HashMap<String, Object>();
				result.put("title", params.title);
				result.put("text", params.text);
				result.put("imageUrl", params.imageUrl);
				result.put("url", params.url);
				listener.onComplete(Platform.this, ACTION_SHARE, result);
			}
		}, "ShareSDK share").start();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** What to share. */
	public static class ShareParams {
		String title;
		String text;
		String imageUrl;
		String url;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public Db getDb() {
		return db;
	}

	/** Forgets the account that was authorized on this platform. */
	public void removeAccount() {
		db.userId = null;
	}

	/** The platform's stored account. */
	public static class Db {
		String userId;

		public String getUserId() {
			return userId;
		}
	}
}
