/* Stand-in for the ShareSDK share service, written from this app's calls. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	static boolean started;

	public static void initSDK(Context context) {
		started = true;
	}

	public static void stopSDK(Context context) {
		started = false;
	}

	/** The platform of that name ("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"). */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
