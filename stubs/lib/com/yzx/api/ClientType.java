/* Stand-in for the UCS IM SDK (com.yzx.api.ClientType), written from this app's calls: the kind of
 * account whose state is asked for. */
package com.yzx.api;

public enum ClientType {
	/** An IM client id. */
	CLIENT
}
