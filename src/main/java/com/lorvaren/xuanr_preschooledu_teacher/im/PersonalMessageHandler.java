/*
 * A Handler bound to PersonalMessageFragment. Its switch has only an empty default, so every
 * message gets nothing beyond the base Handler handling.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.os.Handler;
import android.os.Message;

class PersonalMessageHandler extends Handler
{

    final PersonalMessageFragment fragment;

    PersonalMessageHandler(PersonalMessageFragment notificationFragment) 
    {
        fragment = notificationFragment;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            default:
              
        }
    }
}
