/*
 * On message 1001, stops both the pull-to-refresh and the load-more indicators of the fragment's
 * post list, returning it to idle.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Handler;
import android.os.Message;

class PostFragmentHandler extends Handler {
  PostFragmentHandler(MyPostFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 1001:
      fragment.postList.stopRefresh();
      fragment.postList.stopLoadMore();
      break;
    }
  }

  final MyPostFragment fragment;
}
