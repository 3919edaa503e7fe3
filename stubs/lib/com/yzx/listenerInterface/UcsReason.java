/* Stand-in for the UCS IM SDK's result code (com.yzx.listenerInterface.UcsReason), written from this
 * app's calls: 0 is success, anything else the code of the failure (see UCSService). */
package com.yzx.listenerInterface;

public class UcsReason {
	private final int reason;

	public UcsReason(int reason) {
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}
}
