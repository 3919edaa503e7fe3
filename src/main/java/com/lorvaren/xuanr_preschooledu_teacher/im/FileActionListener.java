/*
 * Sends the voice recorder's current file name as a message when the level listener reports state
 * 2; other states are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

class FileActionListener implements LevelListener {
	final IMMessageActivity activity;

	FileActionListener(IMMessageActivity activity) {
		super();
		this.activity = activity;
	}

	public void onLevelChanged(int state) {
        if(state != 2){
            return;
        }

		java.lang.String localPath = this.activity.voiceRecordButton.getFileName();
        activity.sendMessage(localPath);
    }
}
