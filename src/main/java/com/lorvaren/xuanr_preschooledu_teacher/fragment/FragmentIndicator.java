/*
 * Builds a horizontal bottom bar of five tabs in code and keeps one of them highlighted. createTab
 * makes each tab as an icon with a hidden count badge, placed above a label, and tags every child
 * so it can later be found with findViewWithTag. initTabs adds the five tabs, each tagged with its
 * Integer position. A tap goes through onClick, which tells the registered listener and then calls
 * setIndicator to swap the old and new tab's icon and text colour. The selected position and the
 * tab array are static, so every instance shares them, and they point at the tabs of the most
 * recently constructed bar.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

/**
 * 自定义底部标志类
 */
public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
	//默认所选按钮的下标值 
	private static int selectedIndex = 0;
	//默认按钮下标值
	private int initialIndex = 0;
	//默认按钮图标文字的颜色
	private final static int selectedColor = Color.argb(255, 255, 153, 52);
	
	//位置改变监听器
	private ViewPositionClickListener listener;
	//组件View集合
	private static View[] tabViews;
	
	/**
	 * 私有构造方法
	 * @param context 上下文
	 */
	private FragmentIndicator(Context context) { super(context); }
	
	/**
	 * 构造方法
	 * @param   context 上下文
	 * @param attrSet attrSet 
	 */
	public FragmentIndicator(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		// Resets the shared selection to 0 to match initTabs, which draws tab 0 in its selected
		// look. Without this, a new bar could inherit a stale index from an earlier one.
		selectedIndex = initialIndex; 
		this.setOrientation(LinearLayout.HORIZONTAL);
		initTabs();
	}
	
	/**
	 * 创建选项卡视图
	 * @param resIcId 资源图片ID
	 * @return 选项卡视图
	 */
	private View createTab(int resIcId, int txtId, int textColor, String iconTag, String textTag, String numTag) {
		//获取屏幕密度
		float density = getResources().getDisplayMetrics().density;
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 on each tab makes the five tabs split the leftover width of the bar equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		// Sizes are given in dp and multiplied by density, e.g. at density 2.0 this 6dp top margin
		// becomes 12px; the (int) cast truncates, so at 1.33 the 20dp icon below becomes 26px.
		params.setMargins(0, (int)(6 * density), 0, 0);
		ll.setLayoutParams(params);
		
		ll.setGravity(Gravity.CENTER_HORIZONTAL);// 设置图片及文字水平居中
		
		// The RelativeLayout lets the badge overlap the icon: the icon is centred and the badge is
		// pinned to the right edge.
		RelativeLayout rl = new RelativeLayout(getContext());
		rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams iparams = new RelativeLayout.LayoutParams(
				new LinearLayout.LayoutParams((int)(20 * density), (int)(20 * density)));
		iparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView iv = new ImageView(getContext());
		// These tags are the lookup keys used by setIndicator and setBadgeCount, so they must
		// match the strings those methods search for.
		iv.setTag(iconTag);
		iv.setLayoutParams(iparams);
		iv.setImageResource(resIcId);
		rl.addView(iv);
		RelativeLayout.LayoutParams nparams = new RelativeLayout.LayoutParams(
				new LinearLayout.LayoutParams((int)(16 * density), (int)(16 * density)));
		nparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView nv = new TextView(getContext());
		nv.setTag(numTag);
		nv.setLayoutParams(nparams);
		nv.setBackgroundResource(R.drawable.shape_notice_txt);
		nv.setGravity(Gravity.CENTER);
		nv.setTextColor(getResources().getColor(R.color.white));
		// The badge starts hidden, and only setBadgeCount shows it; setTextSize without a unit is
		// in sp.
		nv.setVisibility(View.GONE);
		nv.setTextSize(10);
		rl.addView(nv);
		
		TextView tv = new TextView(getContext());
		tv.setTag(textTag);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
		tv.setTextColor(textColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setText(txtId);
		ll.addView(rl);
		ll.addView(tv);
		return ll;
	}
	
	/**
	 * 初始化选项卡
	 */
	private void initTabs() {
		// Exactly five slots. setIndicator and setBadgeCount index this array directly, so
		// positions 0–4 are the only valid ones.
		tabViews = new View[5];
				
		// Tab 0 is created in its selected look, with the d_icon2 icon variant and orange text, to
		// agree with selectedIndex being 0 after construction.
		tabViews[0] = createTab(R.drawable.d_icon2_80, R.string.tag1, selectedColor, "icon_tag_0", "text_tag_0", "num_tag_0");
		// onClick unboxes this Integer tag to learn which tab was tapped.
		tabViews[0].setTag(0);
		tabViews[0].setOnClickListener(this);
		addView(tabViews[0]);
		
		// The other tabs start with grey text and their plain icon; Color.alpha(0) yields 0, which
		// is a fully transparent background.
		tabViews[1] = createTab(R.drawable.d_icon_77, R.string.tag2, Color.GRAY, "icon_tag_1", "text_tag_1", "num_tag_1");
		//设置透明背景
		tabViews[1].setBackgroundColor(Color.alpha(0));
		tabViews[1].setTag(1);
		tabViews[1].setOnClickListener(this);
		addView(tabViews[1]);
		
		tabViews[2] = createTab(R.drawable.d_icon_86, R.string.tag4, Color.GRAY, "icon_tag_2", "text_tag_2", "num_tag_2");
		tabViews[2].setBackgroundColor(Color.alpha(0));
		tabViews[2].setTag(2);
		tabViews[2].setOnClickListener(this);
		addView(tabViews[2]);
		
		tabViews[3] = createTab(R.drawable.d_icon_83, R.string.tag3, Color.GRAY, "icon_tag_3", "text_tag_3", "num_tag_3");
		tabViews[3].setBackgroundColor(Color.alpha(0));
		tabViews[3].setTag(3);
		tabViews[3].setOnClickListener(this);
		addView(tabViews[3]);
		
		tabViews[4] = createTab(R.drawable.d_icon_89, R.string.tag5, Color.GRAY, "icon_tag_4", "text_tag_4", "num_tag_4");
		tabViews[4].setBackgroundColor(Color.alpha(0));
		tabViews[4].setTag(4);
		tabViews[4].setOnClickListener(this);
		addView(tabViews[4]);
	}
	
	/**
	 * Moves the highlight. The tab at the current selectedIndex gets its plain icon and grey text
	 * back, the tab at index gets its d_icon2 variant and selectedColor, and then index is stored.
	 * Because the method is static, it acts on the shared tabViews, and it needs a bar to have
	 * been constructed first. A value outside 0–4 matches no case and is still stored, so the next
	 * call fails when it indexes tabViews with it.
	 */
	public static void setIndicator(int index) {
		
		//重置原选按钮背景资源
		tabViews[selectedIndex].setBackgroundColor(Color.alpha(0));
		
		// The restore step reads the previous index, so it has to run before selectedIndex is
		// overwritten at the end.
		switch (selectedIndex) {
		case 0:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_0")).setImageResource(R.drawable.d_icon_80);
			((TextView) tabViews[selectedIndex].findViewWithTag("text_tag_0")).setTextColor(Color.GRAY);
			break;
		case 1:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_1")).setImageResource(R.drawable.d_icon_77);
			((TextView) tabViews[selectedIndex].findViewWithTag("text_tag_1")).setTextColor(Color.GRAY);
			break;
		case 2:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_2")).setImageResource(R.drawable.d_icon_86);
			((TextView) tabViews[selectedIndex].findViewWithTag("text_tag_2")).setTextColor(Color.GRAY);
			break;
		case 3:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_3")).setImageResource(R.drawable.d_icon_83);
			((TextView) tabViews[selectedIndex].findViewWithTag("text_tag_3")).setTextColor(Color.GRAY);
			break;
		case 4:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_4")).setImageResource(R.drawable.d_icon_89);
			((TextView) tabViews[selectedIndex].findViewWithTag("text_tag_4")).setTextColor(Color.GRAY);
			break;
		}
		
		switch (index) {
		case 0:
			((ImageView) tabViews[index].findViewWithTag("icon_tag_0")).setImageResource(R.drawable.d_icon2_80);
			((TextView) tabViews[index].findViewWithTag("text_tag_0")).setTextColor(selectedColor);
			break;
		case 1:
			((ImageView) tabViews[index].findViewWithTag("icon_tag_1")).setImageResource(R.drawable.d_icon2_77);
			((TextView) tabViews[index].findViewWithTag("text_tag_1")).setTextColor(selectedColor);
			break;
		case 2:
			((ImageView) tabViews[index].findViewWithTag("icon_tag_2")).setImageResource(R.drawable.d_icon2_86);
			((TextView) tabViews[index].findViewWithTag("text_tag_2")).setTextColor(selectedColor);
			break;
		case 3:
			((ImageView) tabViews[index].findViewWithTag("icon_tag_3")).setImageResource(R.drawable.d_icon2_83);
			((TextView) tabViews[index].findViewWithTag("text_tag_3")).setTextColor(selectedColor);
			break;
		case 4:
			((ImageView) tabViews[index].findViewWithTag("icon_tag_4")).setImageResource(R.drawable.d_icon2_89);
			((TextView) tabViews[index].findViewWithTag("text_tag_4")).setTextColor(selectedColor);
			break;
		}
		
		//存储当前选按钮下标值
		selectedIndex = index;
	}
	
	/**
	 * 设定相关选卡的角标
	 * @param type 选卡
	 * @param count 角标
	 */
	public void setBadgeCount(int type, int count) {
		// Shows count on the badge of tab type when it is above zero, e.g. 3 displays "3". A count
		// of 0 or below hides the badge, and a type outside 0–4 falls to default and changes
		// nothing.
		switch (type) {
		case 0:
			TextView nv0 = (TextView) tabViews[type].findViewWithTag("num_tag_0");
			if (count > 0) {
				nv0.setText(new StringBuilder(String.valueOf(count)).toString());
				nv0.setVisibility(View.VISIBLE);
			} else {
				nv0.setVisibility(View.GONE);
			}
			break;
		case 1:
			TextView nv1 = (TextView) tabViews[type].findViewWithTag("num_tag_1");
			if (count > 0) {
				nv1.setText(new StringBuilder(String.valueOf(count)).toString());
				nv1.setVisibility(View.VISIBLE);
			} else {
				nv1.setVisibility(View.GONE);
			}
			break;
		case 2:
			TextView nv2 = (TextView) tabViews[type].findViewWithTag("num_tag_2");
			if (count > 0) {
				nv2.setText(new StringBuilder(String.valueOf(count)).toString());
				nv2.setVisibility(View.VISIBLE);
			} else {
				nv2.setVisibility(View.GONE);
			}
			break;
		case 3:
			TextView nv3 = (TextView) tabViews[type].findViewWithTag("num_tag_3");
			if (count > 0) {
				nv3.setText(new StringBuilder(String.valueOf(count)).toString());
				nv3.setVisibility(View.VISIBLE);
			} else {
				nv3.setVisibility(View.GONE);
			}
			break;
		case 4:
			TextView nv4 = (TextView) tabViews[type].findViewWithTag("num_tag_4");
			if (count > 0) {
				nv4.setText(new StringBuilder(String.valueOf(count)).toString());
				nv4.setVisibility(View.VISIBLE);
			} else {
				nv4.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// With no listener registered, taps are ignored entirely and the highlight does not move.
		if (listener != null) {
			// Tapping the tab that is already selected does nothing. The listener hears about a
			// change before setIndicator repaints the bar, so while the listener runs,
			// selectedIndex still holds the old tab.
			switch ((Integer)v.getTag()) {
			case 0:
				if (selectedIndex != 0) {
					listener.onViewClick(v, 0);
					setIndicator(0);
				}
				break;
			case 1:
				if (selectedIndex != 1) {
					listener.onViewClick(v, 1);
					setIndicator(1);
				}
				break;
			case 2:
				if (selectedIndex != 2) {
					listener.onViewClick(v, 2);
					setIndicator(2);
				}
				break;
			case 3:
				if (selectedIndex != 3) {
					listener.onViewClick(v, 3);
					setIndicator(3);
				}
				break;
			case 4:
				if (selectedIndex != 4) {
					listener.onViewClick(v, 4);
					setIndicator(4);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 设置位置
	 * @param listener ViewPositionClickListener
	 */
	public void setOnIndicateListener(ViewPositionClickListener listener) {
		// Only one listener is held: a later call replaces the earlier one, and passing null turns
		// tap handling off.
		this.listener = listener;
	}
	
}
