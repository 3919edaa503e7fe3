/*
 * List view with a pull-down header and a pull-up footer. Finger moves in onTouchEvent grow the
 * header height or the footer bottom margin, damped by 1.8. On release past a threshold, it sets
 * refreshing or loading and calls the XListViewListener, and a Scroller then animates the header
 * or footer back, one step per computeScroll. The list registers itself as its own scroll listener
 * and forwards events to the listener set through setOnScrollListener. Callers end a cycle with
 * stopRefresh or stopLoadMore.
 */
package com.lorvaren.xuanr_preschooledu_teacher.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Last raw Y position of the finger; -1 means no gesture is in progress, and the next event
	 * sets it.
	 */
	private float lastY = -1;
	private AbsListView.OnScrollListener externalScrollListener;
	private XListViewListener xListViewListener;

	// -- header view
	private XListViewHeader headerView;
	RelativeLayout headerContainer;
	private TextView refreshTimeText;
	/**
	 * Header container height after its first layout; pulling the header past it arms a refresh.
	 */
	int refreshThreshold;
	private int scrollTarget; // 0: header; 1: footer
	// -- footer view
	private XListViewFooter footerView;
	private boolean footerAdded;
	/**
	 * Item count from the last onScroll, including header and footer views, used to detect the
	 * last row.
	 */
	private int totalItemCount;
	private boolean pullLoadEnabled;

	private Scroller scroller; // used for scroll back
	private boolean pullRefreshEnabled = true; // 是否支持下拉刷新
	private boolean refreshing = false; // 是否正在刷新
	private boolean loading;

	public XListView(Context context) {
		super(context);
		this.init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super so that the list itself receives scroll events; the overridden
		// setOnScrollListener only stores the caller's listener.
		super.setOnScrollListener(this);
		// init header view
		headerView = new XListViewHeader(context);
		headerContainer = (RelativeLayout) headerView.findViewById(R.id.ll_header_container);
		refreshTimeText = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		// init footer view
		footerView = new XListViewFooter(context);
		// refreshThreshold stays 0 until the header container has been laid out; this listener
		// reads the height once and then removes itself.
		ViewTreeObserver observer = headerView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				refreshThreshold = headerContainer.getHeight();
				if (Build.VERSION.SDK_INT < 16) {
					headerContainer.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				} else {
					headerContainer.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	private void updateHeaderHeight(float delta) {
		// delta may be negative, which shrinks the header; setVisiableHeight clamps the result at
		// 0.
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
			if (headerView.getVisiableHeight() > refreshThreshold) {
				headerView.setState(XListViewHeader.STATE_READY);
			} else {
				headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		setSelection(0); // scroll to top each time
	}

	private void updateFooterMargin(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			// A footer margin above 50 pixels sets footer state 1, the same bound onTouchEvent
			// uses to start loading on release.
			if (height > 50) { // height enough to invoke load more.
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}
	
	private void notifyScrollChanged(){
		// Only a listener that also implements OnXScrollListener hears about header and footer
		// animation steps.
		if (externalScrollListener instanceof OnXScrollListener) {
			((OnXScrollListener)externalScrollListener).onXScrolling(this);
		}
	}
	/**
	 * reset header view's height.
	 */
	private void resetHeader() {
		// Animates the header to 0, or to refreshThreshold while refreshing and pulled further. At
		// height 300 with a threshold of 120, it scrolls from 300 by -180 over 400 ms. It does
		// nothing at height 0, or while refreshing at or below the threshold.
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= refreshThreshold) {
			return;
		}
		int finalHeight = 0;
		if (refreshing && height > refreshThreshold) {
			finalHeight = refreshThreshold;
		}
		// Tells computeScroll to apply the scroller values to the header rather than the footer.
		scrollTarget = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	/**
	 * reset footer view's height.
	 */
	private void resetFooter() {
		// Animates a positive footer bottom margin back to 0 over 400 ms.
		int height = footerView.getBottomMargin();
		if (height > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	/**
	 * Enable or disable loadmore.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		// The footer view exists from init, so this works before or after setAdapter. Enabling
		// also clears any pending loading state.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loading = false;
			footerView.show();
			footerView.setState(0);
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * Enable or disable pull down refresh feature.
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) { // disable, hide the content
			headerContainer.setVisibility(View.INVISIBLE);
		} else {
			headerContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新时间
	 * @param time
	 */
	public void setRefreshTime(String time) {
		refreshTimeText.setText(time);
	}

	/**
	 * Sets loading, which stops pull-up from starting another load until stopLoadMore clears it.
	 */
	final void startLoadMore() {
		loading = true;
		footerView.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	/**
	 * Clearing refreshing before resetHeader lets the header animate all the way back to 0.
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}

	public void stopLoadMore() {
		if (loading == true) {
			loading = false;
			footerView.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs; postInvalidate asks for another
		// frame, which calls this method again until the animation ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			//监听滚动
			notifyScrollChanged();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		// send to user's listener
		if (externalScrollListener!=null) {
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener!=null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive deltaY is a downward move. Dividing by 1.8 damps the pull, so a 90 pixel
			// move changes the header by 50.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes the move when the first row is showing and the header is already
			// open or the finger moves down. Otherwise the footer takes it when the last row is
			// showing and the footer is open or the finger moves up.
			if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / 1.8f);
				//监听滚动
				notifyScrollChanged();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterMargin(-deltaY / 1.8f);
				
			}
			break;
		// Every other action, such as up or cancel, ends the gesture. It arms a refresh or a load
		// if the header or footer was pulled past its threshold, then animates it back.
		default:
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& !refreshing
						&& headerView.getVisiableHeight() > refreshThreshold) {
					refreshing = true;
					headerView.setState(XListViewHeader.STATE_REFRESHING);
					if (xListViewListener != null) {
						xListViewListener.onRefresh();
					}
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled
						&& !loading
						&& footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before super.setAdapter, so the list wraps the adapter
		// with header and footer support.
		if (footerAdded== false) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}

	@Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Only stored here; the list stays its own scroll listener and forwards each event to this
		// one.
		externalScrollListener = l;
    }
	
}
