/*
 * Builds a popup comment bar with a text field, a send button and a paged grid of face images
 * listed from the assets folder face/png. The constructor loads the face names, inflates the
 * layout, builds one grid page and one indicator dot per page, and then applies the popup window
 * settings. buildFaceText turns a face path into a tag of the form #[path]# drawn as an image.
 * insertText puts text at the cursor. deleteBackward removes a whole face tag at once when the
 * text before the cursor ends with one.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishSelectPicPopupWindow extends PopupWindow {
	private Context context;

	private View contentView;
	private List<String> faceNames;
	private List<View> pageViews = new ArrayList<View>();
	public MyEditText comment;
	private float density;
	private ViewPager facePager;
	public LinearLayout chat_face_container;
	LinearLayout indicatorContainer;
	private ImageView faceButton;
	private ImageView sendButton;
	/**
	 * Each page holds columnCount * rowCount - 1 = 23 faces, and the last cell of every page is
	 * the delete icon.
	 */
	private int columnCount = 6;
	private int rowCount = 4;

	public PublishSelectPicPopupWindow(Activity context,
			OnClickListener itemsOnClick) {
		super(context);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		// Must run before initFacePages, which sizes and fills the pages from faceNames.
		this.loadFaceNames();
		// 为了得到contentView
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.publish_comment_layout, null);

		comment = (MyEditText) contentView.findViewById(R.id.comment);
		faceButton = (ImageView) contentView.findViewById(R.id.face_btn);
		chat_face_container = (LinearLayout) contentView
				.findViewById(R.id.chat_face_container);
		facePager = (ViewPager) contentView.findViewById(R.id.face_pager);

		facePager.setOnPageChangeListener(new FacePageChangeListener(this));
		// Must be assigned before initFacePages, which adds one indicator dot per page to this
		// container.
		indicatorContainer = (LinearLayout) contentView
				.findViewById(R.id.indicatorContainer);
		this.initFacePages();
		// 设置按钮监听
		faceButton.setOnClickListener(itemsOnClick);
		// The face button, the send button and the text field all share the caller's single
		// listener, which has to tell them apart by the view it is given.
		sendButton = (ImageView) contentView.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(itemsOnClick);
		comment.setOnClickListener(itemsOnClick);

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.showPopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Resizes the popup when the soft keyboard opens, instead of letting the keyboard cover
		// it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setOutsideTouchable(true);
	}

	/** 构建表情字符串 */
	SpannableStringBuilder buildFaceText(String filename) {
		// Returns the tag #[filename]# with an image span over the whole tag, so the text keeps
		// the tag while the field draws the picture. filename is opened as an asset path, so it
		// must include its folder. On any failure the exception is printed and the builder is
		// returned as far as it got, which can be the bare tag with no image.
		SpannableStringBuilder face = new SpannableStringBuilder();
		String tag = "#[" + filename + "]#";
		try {
			face.append(tag);
			InputStream in = context.getAssets().open(filename);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			// At a density of 2.0 this gives an image 50 by 50 pixels.
			int width = (int) (25 * density);// 表情图片大小25
			int height = (int) (25 * density);
			bd.setBounds(0, 0, width, height);
			ImageSpan span = new ImageSpan(bd, ImageSpan.ALIGN_BOTTOM);
			// The span starts tag.length() characters back from the end, which here covers the
			// whole builder because the tag is its only content.
			face.setSpan(span, face.length() - tag.length(), face.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return face;
	}

	private View createFacePage(int index) {
		// 获取表情页面的控件
		View view = LayoutInflater.from(context).inflate(
				R.layout.chat_face_grid, null);
		GridView gridView = (GridView) view
				.findViewById(R.id.chatFaceGridContaner);

		// 获取当前表情页数据
		List<String> pageFaceNames = new ArrayList<String>();
		// Page index covers faceNames from index*23 up to (index+1)*23, or to the end of the list
		// on the last page. With 50 faces, page 2 takes items 46 to 49.
		pageFaceNames.addAll(faceNames.subList(
				index * (columnCount * rowCount - 1), faceNames.size() > (columnCount
						* rowCount - 1) * (index + 1) ? (columnCount * rowCount - 1)
						* (index + 1) : faceNames.size()));
		// The delete icon is appended to every page, including a short last page, so it is always
		// the final cell.
		pageFaceNames.add("emotion_del_normal.png");
		EmotionGridAdapter emotionDataAdapter = new EmotionGridAdapter(
				pageFaceNames, context);
		gridView.setAdapter(emotionDataAdapter);
		// 设置表情装换
		gridView.setNumColumns(columnCount);
		gridView.setOnItemClickListener(new EmotionItemClickListener(this));
		return gridView;
	}

	private void initFacePages() {
		for (int i = 0; i < computePageCount(); i++) {
			pageViews.add(this.createFacePage(i));
			// Indicator dots are 16 by 16 pixels and are not scaled by density.
			LayoutParams params = new LayoutParams(2 * 8, 2 * 8);
			indicatorContainer.addView(this.createIndicator(i), params);
		}
		FacePagerAdapter pagerAdapter = new FacePagerAdapter(pageViews);
		facePager.setAdapter(pagerAdapter);
		// Marks the first dot as selected, matching the pager's starting page 0.
		indicatorContainer.getChildAt(0).setSelected(true);
	}

	/**
	 * 表情文字插入表情框
	 * 
	 * @param text
	 *            表情文字
	 */
	void insertText(CharSequence text) {
		// Any selected text is removed first. The cursor is then read again, because the removal
		// moves it to the selection start, and the text is inserted there.
		int start = Selection.getSelectionStart(comment.getText());
		int end = Selection.getSelectionEnd(comment.getText());
		if (start != end) {
			comment.getText().replace(start, end, "");
		}
		// 重新读取选中位置
		int index = Selection.getSelectionEnd(comment.getText());
		// 将表情文字插入到当前选中位置
		comment.getText().insert(index, text);
	}

	/** 删除表情索引 */
	final void deleteBackward() {
		// Here start is the selection end and end is the selection start. With no selection, a
		// face tag ending at the cursor is removed whole, with its length taken from a template
		// tag; otherwise one character is removed. With a selection, the selected range is
		// removed. Nothing happens when the selection end is 0.
		if (comment.getText().length() == 0) {
			return;
		}
		int start = Selection.getSelectionEnd(comment.getText());
		int end = Selection.getSelectionStart(comment.getText());
		if (start > 0) {
			if (start == end) {
				if (endsWithFaceTag(start)) {
					comment.getText().delete(
							start - "#[face/png/f_static_000.png]#"
									.length(), start);
				} else {
					comment.getText().delete(start - 1, start);
				}

			} else {
				comment.getText().delete(end, start);
			}
		}
	}

	/**
	 * Takes the template-length slice that ends at endIndex and matches it against
	 * #[face/png/f_static_ plus three digits plus .png]#, so only tags in exactly that form count.
	 * Text shorter than the template returns false.
	 */
	private boolean endsWithFaceTag(int endIndex) {
		boolean eswith = false;
		String content = comment.getText().toString().substring(0, endIndex);
		if (content.length() >= "#[face/png/f_static_000.png]#"
				.length()) {
			int stratlenght = content.length()
					- "#[face/png/f_static_000.png]#".length();
			String temp = content.substring(stratlenght, content.length());
			Pattern p = Pattern
					.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
			Matcher m = p.matcher(temp);
			eswith = m.matches();
		}
		return eswith;
	}

	/**
	 * Ceiling division of the face count by 23: 46 faces give 2 pages, 47 give 3, and an empty
	 * list gives 0.
	 */
	private int computePageCount() {
		int pageCount = 0;
		int faceNamesSize = faceNames.size();
		if ((faceNamesSize % (columnCount * rowCount - 1)) == 0) {
			pageCount = faceNamesSize / (columnCount * rowCount - 1);
		} else {
			pageCount = faceNamesSize / (columnCount * rowCount - 1) + 1;
		}
		return pageCount;
	}

	/**
	 * Collects the bare file names under face/png and drops the delete icon so it is not offered
	 * as a face. If listing throws, faceNames is left empty.
	 */
	private void loadFaceNames() {
		try {
			faceNames = new ArrayList<String>();
			String[] names = context.getAssets().list(
					"face/png");
			for (int i = 0; i < names.length; i++) {
				faceNames.add(names[i]);
			}
			faceNames.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ImageView createIndicator(int index) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.s_chat_face_indicator, null);
		ImageView pageIndicator = (ImageView) view
				.findViewById(R.id.s_chat_face_indicator);
		// Each dot's view id equals its page index.
		pageIndicator.setId(index);
		return pageIndicator;
	}
}
