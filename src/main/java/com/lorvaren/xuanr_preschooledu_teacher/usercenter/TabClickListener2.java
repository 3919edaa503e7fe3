/*
 * When its tab view is clicked, moves the notes activity's ViewPager to the tab index fixed at
 * construction.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {
  TabClickListener2(MyNotesActivity activity, int tabIndex) {
    this.notesActivity = activity;
    this.tabIndex = 0;
    this.tabIndex = tabIndex;
  }

  @Override
  public void onClick(View view) {
    this.notesActivity.viewPager.setCurrentItem(this.tabIndex);
  }

  final MyNotesActivity notesActivity;
  int tabIndex;
}
