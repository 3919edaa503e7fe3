/*
 * Reacts to ViewPager page changes in ClassManage3 by clicking the tab radio button at the same
 * index, so the tab strip follows swipes. It records currentPosition, which
 * ClassManageHistoryClickListener reads. Page 0 hides the top-right button, and pages 1 and 2 show
 * it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;

class ClassManagePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ClassManage3 activity;
  
  ClassManagePageChangeListener(ClassManage3 activity)
  {
    this.activity = activity;
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
    // The child-count check skips the click when the group has fewer tabs than the page index.
    if ((this.activity.tabGroup != null) && (this.activity.tabGroup.getChildCount() > position)) {
      ((RadioButton)this.activity.tabGroup.getChildAt(position)).performClick();
    }
    switch (position)
    {
    default: 
      return;
    case 0: 
      this.activity.topRightButton.setVisibility(View.GONE);
      this.activity.currentPosition = 0;
      return;
    case 1: 
      this.activity.topRightButton.setVisibility(View.VISIBLE);
      this.activity.currentPosition = 1;
      return;
    case 2: 
      // Opening page 2 while unreadFlag is 1 deletes stored type "12" messages and clears the
      // flag, undoing what ClassManageHandler set.
      if (this.activity.unreadFlag == 1)
      {
        DbMessageDao.getInstance(this.activity).deleteMessageByType("12");
        this.activity.unreadFlag = 0;
        ((RadioButton)this.activity.findViewById(2)).setCompoundDrawables(null, null, null, null);
      }
      this.activity.topRightButton.setVisibility(View.VISIBLE);
      this.activity.currentPosition = 2;
    }
  }
}
