/* Stand-in for the UCS IM SDK's message (com.yzx.tcp.packet.UcsMessage), written from this app's
 * calls. */
package com.yzx.tcp.packet;

public class UcsMessage {
	private final String msgId;
	private final String formuid;
	private final String touid;
	private final int type;
	private final int extra_mime;
	private final String msg;
	private final String currentTime;
	private volatile int sendSuccess;

	/**
	 * type: 1 sent by this client, 2 received; extra_mime: 1 text, 3 voice; msg: the text, for a
	 * voice sent the local file, for a voice received its address to download; currentTime: epoch
	 * milliseconds; sendSuccess: 0 sending, 1 sent, 2 failed.
	 */
	public UcsMessage(String msgId, String formuid, String touid, int type, int extra_mime, String msg,
			String currentTime, int sendSuccess) {
		this.msgId = msgId;
		this.formuid = formuid;
		this.touid = touid;
		this.type = type;
		this.extra_mime = extra_mime;
		this.msg = msg;
		this.currentTime = currentTime;
		this.sendSuccess = sendSuccess;
	}

	public String getMsgId() {
		return msgId;
	}

	/** The sender's client id. */
	public String getFormuid() {
		return formuid;
	}

	/** The receiver's client id. */
	public String getTouid() {
		return touid;
	}

	public int getType() {
		return type;
	}

	public int getExtra_mime() {
		return extra_mime;
	}

	public String getMsg() {
		return msg;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public int getSendSuccess() {
		return sendSuccess;
	}

	public void setSendSuccess(int sendSuccess) {
		this.sendSuccess = sendSuccess;
	}
}
