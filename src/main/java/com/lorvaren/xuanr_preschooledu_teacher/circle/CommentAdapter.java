/*
 * Binds a topic's comments and plays the voice comments. Text comments get face images through the
 * activity's parseFaces, and voice comments show a speaker icon whose click calls play. Playback
 * state is split: this adapter keeps the comment and icon that are playing, while the MediaPlayer,
 * its animation and the ready flag live on the activity, so stop resets both sides. Only one
 * comment plays at a time, because play always calls stop before starting another.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 话题的评论（键见 InfoRequestListener）：文字评论显示表情，语音评论点一下播放，再点停止
 */
class CommentAdapter extends BaseAdapter {
	final ClassExchangeInfoActivity activity;
	private LayoutInflater inflater;
	private List comments = new ArrayList();
	/** 正在播放的评论 */
	private Map playing;
	/**
	 * This is the row icon that stop resets to the still image; it is null while nothing plays.
	 */
	private ImageView playingIcon;

	CommentAdapter(ClassExchangeInfoActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	void setData(List data) {
		comments = data == null ? new ArrayList() : data;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the list held here, which is the caller's own list if setData was given one, so
	 * the caller sees the new entry as well.
	 */
	void add(Map comment) {
		comments.add(comment);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeInfoHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.circle_comment_item, parent, false);
			holder = new ExchangeInfoHolder(activity);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.comment_head);
			holder.commentText = (TextView) convertView.findViewById(R.id.comment_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.comment_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
			holder.pictureLayout = (LinearLayout) convertView.findViewById(R.id.comment_voice);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.comment_voice_icon);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeInfoHolder) convertView.getTag();
		}
		final Map comment = (Map) comments.get(position);
		ImageLoader.getInstance(activity).display(holder.avatarImage, (String) comment.get("pic"));
		holder.commentText.setText((String) comment.get("name"));
		holder.timeText.setText(TimeFormatter.formatTime((String) comment.get("time")));
		// Only contenttype "2" is treated as voice. Any other value, including a missing one, is
		// shown as text.
		if ("2".equals(comment.get("contenttype"))) {
			holder.contentText.setVisibility(View.GONE);
			holder.pictureLayout.setVisibility(View.VISIBLE);
			holder.iconImage.setImageResource(R.drawable.receive_3);
			final ImageView icon = holder.iconImage;
			// The listener is set on each bind, so a recycled row plays the comment it now shows.
			holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					play(comment, icon);
				}
			});
		} else {
			holder.pictureLayout.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(activity.parseFaces(holder.contentText, String.valueOf(comment.get("content"))));
		}
		return convertView;
	}

	/** 播放语音评论（Base64的MP3，先存成文件）；点正在播放的那条则停止 */
	private void play(Map comment, ImageView icon) {
		// This check runs before stop, because stop clears playing. As a result, a second tap on
		// the same comment only stops it.
		boolean same = comment == playing;
		stop();
		if (same) {
			return;
		}
		// The cache file name is built from the hash of the comment id, so later plays of the same
		// comment reuse the decoded file.
		File file = new File(PathUtil.getAudioPath("comment" + String.valueOf(comment.get("id")).hashCode() + ".mp3"));
		try {
			// The Base64 content is decoded only when no cached file exists yet.
			if (!file.exists()) {
				ClassExchangeInfoActivity.decodeBase64ToFile((String) comment.get("content"), file.getPath());
			}
			activity.player = new MediaPlayer();
			activity.player.setDataSource(file.getPath());
			activity.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
			activity.player.prepare();
			activity.player.start();
		} catch (Exception e) {
			// A failure in decoding, setDataSource or prepare releases the half-built player and
			// shows a toast. playing stays null because stop has already cleared it.
			e.printStackTrace();
			if (activity.player != null) {
				activity.player.release();
				activity.player = null;
			}
			Toast.makeText(activity, R.string.voice_file_missing, Toast.LENGTH_SHORT).show();
			return;
		}
		// ready is false only while a comment plays, and stop sets it back to true.
		activity.ready = false;
		playing = comment;
		playingIcon = icon;
		icon.setImageResource(R.anim.voice_receive);
		// This cast requires R.anim.voice_receive to be an animation-list drawable.
		activity.animation = (AnimationDrawable) icon.getDrawable();
		activity.animation.start();
	}

	private void stop() {
		if (activity.player != null) {
			activity.player.release();
			activity.player = null;
		}
		if (activity.animation != null) {
			activity.animation.stop();
			activity.animation = null;
		}
		if (playingIcon != null) {
			playingIcon.setImageResource(R.drawable.receive_3);
		}
		activity.ready = true;
		playing = null;
		playingIcon = null;
	}
}
