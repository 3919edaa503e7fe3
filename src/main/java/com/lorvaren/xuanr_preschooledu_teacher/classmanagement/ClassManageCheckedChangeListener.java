/*
 * Keeps ClassManage3's sliding indicator, ViewPager and scrolling tab strip in step when a tab
 * radio button is checked. selectedTab, shared with the activity, holds the indicator's current x
 * offset in pixels. Each change animates from that value, and the value is then updated.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class ClassManageCheckedChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final ClassManage3 activity;
  
  ClassManageCheckedChangeListener(ClassManage3 activity)
  {
    this.activity = activity;
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // checkedId is used as a child index, so the radio buttons' ids must equal their positions.
    if (group.getChildAt(checkedId) != null)
    {
      group.getChildAt(checkedId).setFocusable(true);
      group.getChildAt(checkedId).setFocusableInTouchMode(true);
      group.getChildAt(checkedId).requestFocus();
      // Slides from the stored x to checkedId * tabWidth over 100 ms. fillAfter keeps the
      // indicator at the end point once the animation stops.
      TranslateAnimation animation = new TranslateAnimation(this.activity.selectedTab, checkedId * this.activity.tabWidth, 0.0F, 0.0F);
      animation.setDuration(100L);
      animation.setFillAfter(true);
      this.activity.indicator.startAnimation(animation);
      this.activity.viewPager.setCurrentItem(checkedId);
      this.activity.selectedTab = checkedId * this.activity.tabWidth;
      // With tabWidth 100, checkedId 3 scrolls to 300 - 200 = 100. For checkedId 0 or 1 the target
      // is -200, which smoothScrollTo clamps to the left edge.
      this.activity.tabScrollView.smoothScrollTo((checkedId > 1 ? checkedId * this.activity.tabWidth : 0) - this.activity.tabWidth * 2, 0);
    }
  }
}
