/*
 * On message 1001, stops both the pull-to-refresh and the load-more indicators of the fragment's
 * list, returning it to idle.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Handler;
import android.os.Message;

class ThreadFragmentHandler extends Handler {
  ThreadFragmentHandler(MyThreadFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 1001:
      fragment.listView.stopRefresh();
      fragment.listView.stopLoadMore();
      break;
    }
  }

  final MyThreadFragment fragment;
}
