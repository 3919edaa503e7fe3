package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class ClassManageCheckedChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final ClassManage3 activity;
  
  ClassManageCheckedChangeListener(ClassManage3 paramClassManage3)
  {
    this.activity = paramClassManage3;
  }
  
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // paramInt is used as a child index, so the radio buttons' ids must equal their positions.
    if (paramRadioGroup.getChildAt(paramInt) != null)
    {
      paramRadioGroup.getChildAt(paramInt).setFocusable(true);
      paramRadioGroup.getChildAt(paramInt).setFocusableInTouchMode(true);
      paramRadioGroup.getChildAt(paramInt).requestFocus();
      // selectedTab holds the indicator's previous x offset. With tabWidth 120, moving to tab 2
      // animates to 240.
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(this.activity.selectedTab, paramInt * this.activity.tabWidth, 0.0F, 0.0F);
      localTranslateAnimation.setDuration(100L);
      localTranslateAnimation.setFillAfter(true);
      this.activity.indicator.startAnimation(localTranslateAnimation);
      this.activity.viewPager.setCurrentItem(paramInt);
      this.activity.selectedTab = paramInt * this.activity.tabWidth;
      // For index 0 or 1 the target is -2*tabWidth, which clamps to the start. For index 3 with
      // width 120 the target is 360 - 240 = 120.
      this.activity.tabScrollView.smoothScrollTo((paramInt > 1 ? paramInt * this.activity.tabWidth : 0) - this.activity.tabWidth * 2, 0);
    }
  }
}
