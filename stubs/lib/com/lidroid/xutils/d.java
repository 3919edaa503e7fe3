/* Stand-in for the xUtils library's database settings (name and version), written from this
 * app's calls. */
package com.lidroid.xutils;

import android.content.Context;

public class d {
	final Context context;
	String name = "xUtils.db";
	int version = 1;

	public d(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The database's file name; an empty name keeps the default. */
	public void a(String name) {
		if (name != null && name.length() > 0) {
			this.name = name;
		}
	}

	/** The database's version. */
	public void a(int version) {
		this.version = version;
	}
}
