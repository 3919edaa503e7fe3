/*
 * Keeps the notes tab strip in step with the ViewPager. On each page selection it slides the
 * cursor from the previous page's slot to the new one and highlights the matching tab title. The
 * activity's pageIndex is shared state that remembers where the cursor currently sits.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lorvaren.xuanr_preschooledu_teacher.R;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
  TabPageChangeListener2(MyNotesActivity activity) {
    this.notesActivity = activity;
    // One slot is the cursor width plus its offset on both sides; an offset of 20 and a width of
    // 100 give a 140-pixel step.
    indicatorWidth = 2 * notesActivity.cursorOffset + notesActivity.cursorWidth;// 切换一页时游标移动的距离
    indicatorOffset = 2 * notesActivity.cursorOffset;
  }

  @Override
  public void onPageSelected(int position) {
    // Going from page 0 to page 1 with a 140 step slides the cursor from x 0 to x 140. pageIndex
    // must be read here, before the next line overwrites it.
    Animation animation = new TranslateAnimation(indicatorWidth * notesActivity.pageIndex, indicatorWidth * position, 0, 0);
    notesActivity.pageIndex = position;
    // fillAfter keeps the cursor drawn at its end position, because a TranslateAnimation does not
    // move the view itself.
    animation.setFillAfter(true);
    animation.setDuration(300);
    notesActivity.cursor.startAnimation(animation);
    // Both titles are reset to black first, so only the selected tab ends up highlighted; any
    // position other than 0 or 1 leaves both black.
    notesActivity.myPostsTab.setTextColor(notesActivity.getResources().getColor(R.color.black));
    notesActivity.myThreadsTab.setTextColor(notesActivity.getResources().getColor(R.color.black));
    switch (position) {
    case 0:
      notesActivity.myPostsTab.setTextColor(notesActivity.getResources().getColor(R.color.drawer_color));
      break;
    case 1:
      notesActivity.myThreadsTab.setTextColor(notesActivity.getResources().getColor(R.color.drawer_color));
      break;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  final MyNotesActivity notesActivity;
  int indicatorWidth;
  int indicatorOffset;
}
