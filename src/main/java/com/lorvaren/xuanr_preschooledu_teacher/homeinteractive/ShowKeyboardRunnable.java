/*
 * When run, gets the input method service from the given context, stores it in the fragment's
 * inputMethodManager and toggles the soft keyboard. Being a Runnable, it can be posted to a queue
 * instead of being called directly.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * @Des 显示键盘线程
 */

class ShowKeyboardRunnable implements Runnable {

    final HomeLifeHistoryFragment fragment;
    private final Context context;

    ShowKeyboardRunnable(HomeLifeHistoryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * (non-Javadoc)
     * @see Runnable#run()
     */
    @Override
    public void run() {
        fragment.inputMethodManager = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // running this while the keyboard is already up closes it.
        fragment.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
