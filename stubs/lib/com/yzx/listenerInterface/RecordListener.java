/* Stand-in for the UCS IM SDK's voice callback (com.yzx.listenerInterface.RecordListener), written
 * from this app's calls. */
package com.yzx.listenerInterface;

public interface RecordListener {
	void onFinishedPlayingVoice();

	/** The recording lasted this many seconds. */
	void onFinishedRecordingVoice(int duration);
}
