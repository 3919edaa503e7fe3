/* Stand-in for the UCS IM SDK's connection callbacks (com.yzx.listenerInterface.ConnectionListener),
 * written from this app's calls; UCSService calls them on the main thread. */
package com.yzx.listenerInterface;

public interface ConnectionListener {
	void onConnectionSuccessful();

	/** The connection failed or was ended by the service (see the codes in UCSService). */
	void onConnectionFailed(UcsReason reason);
}
