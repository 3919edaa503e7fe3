/* Stand-in for the JPush push service's alias callback, written from this app's calls. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
