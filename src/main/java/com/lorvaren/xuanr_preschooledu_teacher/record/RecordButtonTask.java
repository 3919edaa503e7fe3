/*
 * Runnable that calls updateDisplay, so a display refresh can be posted to a message queue.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

/**
 * 录音按钮刷新任务
 */
class RecordButtonTask implements Runnable {
    final RecordButton button;

    RecordButtonTask(RecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.updateDisplay();
    }
}
