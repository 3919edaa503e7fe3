/*
 * Turns a "msg-action-name" broadcast into message 1002 on the fragment's handler, which reloads
 * messages from the database and redraws the list; other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver {

	final MessageFragment owner;
	
    MessageBroadcastReceiver(MessageFragment fragment) {

        super();
        owner = fragment;
    }
    
    
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ("msg-action-name".equals(action))
        {
            owner.handler.sendEmptyMessage(1002);
        }
        
    }
}
