/* Stand-in for the UCS IM SDK's message callbacks (com.yzx.listenerInterface.MessageListener),
 * written from this app's calls. UCSService calls them on the main thread, except the download
 * progress, which comes from the download's own thread. */
package com.yzx.listenerInterface;

import java.util.ArrayList;

import com.yzx.tcp.packet.UcsMessage;

public interface MessageListener {
	/** Progress of UCSMessage.downloadAttached: bytes written so far, then total bytes. */
	void onDownloadAttachedProgress(String msgId, String filePath, int done, int total);

	/** A message for this client arrived. */
	void onReceiveUcsMessage(UcsReason reason, UcsMessage message);

	/** Percent of a voice file sent. */
	void onSendFileProgress(int progress);

	/** A sent message changed state: once when it is sending, once when it was sent or failed. */
	void onSendUcsMessage(UcsReason reason, UcsMessage message);

	/** Answer to UCSMessage.queryUserState: a list of UcsStatus. */
	void onUserState(ArrayList states);
}
