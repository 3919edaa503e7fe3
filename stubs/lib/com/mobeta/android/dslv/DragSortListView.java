/* Stand-in for the DragSortListView library (com.mobeta.android.dslv), written from this app's
 * calls: a ListView whose rows can be dragged to another place. Touch down on a row, move past the
 * touch slop and the row follows the finger; on release the DropListener hears drop(from, to)
 * with the adapter positions of the dragged row and of the row it was let go over. A tap without
 * a move stays an ordinary item click. */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class DragSortListView extends ListView {

	/** Told where a dragged row was let go. */
	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private final int touchSlop;
	/** list position of the row under the finger at touch down, or INVALID_POSITION */
	private int dragFrom = INVALID_POSITION;
	private float downY;
	private boolean dragging;
	private View dragView;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackDrag(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return trackDrag(ev) || super.onTouchEvent(ev);
	}

	/** Returns true while a drag owns the gesture. */
	private boolean trackDrag(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!dragging) {
				dragFrom = pointToPosition((int) ev.getX(), (int) ev.getY());
				downY = ev.getY();
			}
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && dropListener != null && adapterPosition(dragFrom) >= 0
					&& Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
				dragView = getChildAt(dragFrom - getFirstVisiblePosition());
				if (dragView != null) {
					// lifted above the other rows while it moves
					dragView.setTranslationZ(8 * getResources().getDisplayMetrics().density);
				}
				// the press, the pending click and any scroll of the list end here
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (dragging && dragView != null) {
				dragView.setTranslationY(ev.getY() - downY);
			}
			return dragging;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				int from = adapterPosition(dragFrom);
				// let go over a header or a footer: the nearest row
				int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
				int to = Math.max(0, Math.min(rows - 1, rowAt(ev.getY()) - getHeaderViewsCount()));
				endDrag();
				dropListener.drop(from, to);
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag();
				return true;
			}
			return false;
		default:
			return dragging;
		}
	}

	private void endDrag() {
		if (dragView != null) {
			dragView.setTranslationY(0);
			dragView.setTranslationZ(0);
		}
		dragView = null;
		dragging = false;
		dragFrom = INVALID_POSITION;
	}

	/** The list position of the row at height y; above the rows the first, below them the last. */
	private int rowAt(float y) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// the slots stay where the rows were laid out; the lifted row only draws moved
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getFirstVisiblePosition() + count - 1;
	}

	/** Turns a list position into an adapter position: -1 for headers, footers and none. */
	private int adapterPosition(int listPosition) {
		int position = listPosition - getHeaderViewsCount();
		int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
		if (listPosition == INVALID_POSITION || position < 0 || position >= rows) {
			return -1;
		}
		return position;
	}
}
