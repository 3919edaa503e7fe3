/*
 * UI-thread task for the send-failure broadcast. It maps the intent's integer "reason" extra to a
 * fixed error message and shows it as a short toast on the activity.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.Intent;

class SendFileErrorTask implements java.lang.Runnable {

    final IMMessageReceiver receiver;
    private final Intent intent;

    SendFileErrorTask(IMMessageReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    public void run() {
        // Fallback text for unknown errors. A missing extra reads as 0, and 0 matches no case, so
        // this text is shown.
        java.lang.String error = "未知错误";
        // Each listed code overwrites the fallback with its own message; a code not listed leaves
        // the fallback unchanged.
        switch (intent
                .getIntExtra("reason", 0)) {
            case 300013: {
                error = "不支持该文件格式发送";
                break;
            }
            case 300227: {
                error = "文件不能大于100M";
                break;
            }
            case 300228: {
                error = "发送文件超时";
                break;
            }
            case 300229: {
                error = "发送文件成功但反回JSON错误";
                break;
            }
            case 300231: {
                error = "消息接收者或者消息类型不能为空或接收者ID过长";
                break;
            }
            case 300232: {
                error = "消息接收者只能为数字";
                break;
            }
            case 300244: {
                error = "消息类型冲突或不存在(自定义类型在10-29之间)";
                break;
            }
            case 300245: {
                error = "发送文件不存在或者文件不能为中文";
                break;
            }
            case 300246: {
                error = "发送消息文本过长,不能大于500";
                break;
            }
        }

        // The toast is shown for every reason, including unknown ones.
        android.widget.Toast.makeText(receiver.activity, error, android.widget.Toast.LENGTH_SHORT).show();
    }
}
