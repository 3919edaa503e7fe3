/*
 * Turns page selections into slide calls on the calendar views. Each selected position is compared
 * with the previous one to get a direction, and the view shown at that position is told to slide
 * right or left. The array cast only holds when the adapter was built from a CalendarView array.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teachingprogram;

import android.support.v4.view.ViewPager;

public class CalendarViewPagerLisenter
implements ViewPager.OnPageChangeListener
{
  private CalendarView[] views;
  private SildeDirection direction = SildeDirection.NO_SILDE;
  /**
   * Starts at 498, the page the fragment selects first, so the first swipe to 499 reads as RIGHT
   * and 497 reads as LEFT.
   */
  int lastPosition = 498;

  public CalendarViewPagerLisenter(CalendarViewAdapter adapter)
  {
    this.views = ((CalendarView[])adapter.getAllItems());
  }

  @Override
  public void onPageSelected(int state)
  {
    updatePosition(state);
    dispatchSlide(state);
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2)
  {
  }

  @Override
  public void onPageScrollStateChanged(int arg0)
  {
  }

  private void dispatchSlide(int position)
  {
    if (this.direction == SildeDirection.RIGHT)
      this.views[(position % this.views.length)].rightSlide();
    else if (this.direction == SildeDirection.LEFT) {
      this.views[(position % this.views.length)].leftSlide();
    }
    this.direction = SildeDirection.NO_SILDE;
  }

  private void updatePosition(int position) {
    if (position > this.lastPosition)
      this.direction = SildeDirection.RIGHT;
    else if (position < this.lastPosition) {
      this.direction = SildeDirection.LEFT;
    }
    this.lastPosition = position;
  }

  enum SildeDirection
  {
    RIGHT, LEFT, NO_SILDE;
  }
}
