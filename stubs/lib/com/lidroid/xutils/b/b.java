/* Stand-in for the xUtils library's database exception, written from this app's calls. */
package com.lidroid.xutils.b;

public class b extends Exception {
	public b(Throwable cause) {
		super(cause);
	}

	public b(String message) {
		super(message);
	}
}
