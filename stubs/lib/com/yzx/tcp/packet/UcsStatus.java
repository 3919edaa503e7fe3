/* Stand-in for the UCS IM SDK's user state (com.yzx.tcp.packet.UcsStatus), written from this app's
 * calls. */
package com.yzx.tcp.packet;

public class UcsStatus {
	private final String uid;
	private final boolean online;

	public UcsStatus(String uid, boolean online) {
		this.uid = uid;
		this.online = online;
	}

	public String getUid() {
		return uid;
	}

	public boolean isOnline() {
		return online;
	}
}
