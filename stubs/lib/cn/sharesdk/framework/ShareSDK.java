/* Stand-in for the ShareSDK share service, written from this app's calls. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/** The platform of that name ("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"). */
	public static Platform getPlatform(Context context, String name) {
		return new Platform();
	}
}
