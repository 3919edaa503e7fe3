/*
 * When run, fetches the input method manager from the given context and stores it on the fragment.
 * It then toggles the soft keyboard with no show flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowInputMethodRunnable implements Runnable {
    private final Context context;
    final HomeLifeRecentFragment fragment;

    ShowInputMethodRunnable(HomeLifeRecentFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        fragment.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
