/*
 * Starts, pauses or resumes a voice clip for one list row through the activity's single
 * MediaPlayer. A click first stops any running animation. If this row's clip is playing, the click
 * pauses it. If this row is paused, it resumes. Otherwise the player is reset and loaded from a
 * file and starts. Type 1 files come from the message body and others from voicePaths by message
 * id. selectedIndex records which row owns the player, and VoiceCompletionListener resets that
 * state when a clip ends.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.yzx.tcp.packet.UcsMessage;

import java.io.FileNotFoundException;

/**
 * Play/pause toggle for one voice row. The activity's single MediaPlayer, animation, isPaused flag
 * and selectedIndex are shared by all rows.
 */
class VoicePlayClickListener implements android.view.View.OnClickListener {
	final IMMessageActivity activity;
	private final UcsMessage message;
	/**
	 * Compared with activity.selectedIndex to tell whether the shared player currently holds this
	 * row's clip.
	 */
	private final int position;
	private final IMMessageActivity.ViewHolder holder;

	VoicePlayClickListener(IMMessageActivity activity,
						   UcsMessage message,
						   int position,
						   IMMessageActivity.ViewHolder holder) {
        this.activity = activity;
		this.message = message;
		this.position = position;
		this.holder = holder;
	}

	/**
	 * Each start re-registers the completion listener, so the listener for the row that started
	 * last replaces any earlier row's.
	 */
	private void startPlayback() {
		activity.animationDrawable.start();
		activity.mediaPlayer.start();
		activity.mediaPlayer
			.setOnCompletionListener(
				new VoiceCompletionListener(this, this.message, this.holder));
	}

	/**
	 * Setting isPaused lets a later click on the same row resume without reloading the file.
	 */
	private void pausePlayback() {
		activity.mediaPlayer.pause();
		activity.isPaused = true;
	}

	public void onClick(android.view.View view) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Only type 1 rows need external
        // storage mounted; other rows skip this check.
        if ((!android.os.Environment.getExternalStorageState().equals(
				"mounted"))
				&& (message.getType() == 1)) {
			android.widget.Toast.makeText(
					activity.context,
					activity.context.getString(R.string.voice_sdcard_missing), android.widget.Toast.LENGTH_SHORT)
					.show();
            return;
		}

        // animationDrawable is null before the first playback, hence the check.
        if (activity.animationDrawable != null) {
            activity.animationDrawable.stop();
        }

        // Example: row 3 is playing. Clicking row 3 pauses it here. Clicking row 5 falls through
        // and reloads the player with row 5's clip.
        if (activity.mediaPlayer.isPlaying()
                && activity.selectedIndex == position) {
            if (message.getType() == 1) {
                holder.voice
                        .setImageResource(R.anim.voice_send);
            } else {
                holder.voice
                        .setImageResource(R.anim.voice_receive);
            }

            // The icon was just set to the animation resource, so its drawable is the
            // AnimationDrawable. Stopping it after pausing freezes the icon.
            activity.animationDrawable = ((android.graphics.drawable.AnimationDrawable) holder.voice
                    .getDrawable());
            pausePlayback();
            activity.animationDrawable.stop();

            return;
        }

        if (message.getType() == 1) {
            try {
                holder.voice
                        .setImageResource(R.anim.voice_send);
                activity.animationDrawable = ((android.graphics.drawable.AnimationDrawable) holder.voice
                        .getDrawable());
                // Example: paused on row 3, clicking row 3 skips to the resume branch. Clicking
                // row 4 resets the player, sets selectedIndex to 4 and reloads.
                if ((!activity.isPaused)
                        || (activity.selectedIndex != position)) {
                    activity.mediaPlayer.reset();
                    activity.selectedIndex = position;
                    // A null message body makes FileInputStream throw NullPointerException, which
                    // is caught below and shown as the file-missing toast.
                    activity.fileInputStream = new java.io.FileInputStream(
                            message.getMsg());
                    activity.fileDescriptor = activity.fileInputStream
                            .getFD();

                    activity.mediaPlayer.setDataSource(
                            activity.fileDescriptor);
                    // The stream can be closed once setDataSource has returned; prepare then
                    // readies the clip synchronously before it starts.
                    activity.fileInputStream.close();
                    activity.mediaPlayer.prepare();
                    startPlayback();
                } else {
                    startPlayback();
                }

                return;
            } catch (java.lang.NullPointerException e) {
                android.widget.Toast.makeText(
                        activity.context,
                        activity.context.getString(R.string.voice_file_missing), android.widget.Toast.LENGTH_SHORT)
                        .show();
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            } catch (java.lang.SecurityException e){
                e.printStackTrace();
            } catch (java.lang.IllegalStateException e) {
                e.printStackTrace();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the early return, so the stream is closed whether
                // loading succeeded or failed.
                closeVoiceFile();
            }
            return;
        }

        // Other message types: the icon is switched to the receive animation only when reloading;
        // a resume reuses the drawable already held.
        try {
            if ((!activity.isPaused)
                    || (activity.selectedIndex != position)) {
                holder.voice
                        .setImageResource(R.anim.voice_receive);
                activity.animationDrawable = ((android.graphics.drawable.AnimationDrawable) holder.voice
                        .getDrawable());
                activity.mediaPlayer.reset();
                activity.selectedIndex = position;

	            try {
	                // Messages that are not type 1 play from a path looked up by message id in
	                // voicePaths.
	                java.lang.String voicePath = (java.lang.String) activity.voicePaths.get(message.getMsgId());
                    // The path comes from voicePaths by message id instead of from the message
                    // body.
                    activity.fileInputStream = new java.io.FileInputStream(voicePath);
                    activity.fileDescriptor = activity.fileInputStream.getFD();

                    activity.mediaPlayer.setDataSource(
                            activity.fileDescriptor);
                    activity.fileInputStream.close();
                    activity.mediaPlayer.prepare();

                    startPlayback();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                } finally {
                    closeVoiceFile();
                }
            } else {
                // Resume: startPlayback restarts the animation that was stopped at the top of
                // onClick.
                startPlayback();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	/** The voice file's stream is closed also when the player refused it. */
	private void closeVoiceFile() {
		// fileInputStream is null until a clip has been loaded once.
		if (activity.fileInputStream != null) {
			try {
				activity.fileInputStream.close();
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
	}
}
