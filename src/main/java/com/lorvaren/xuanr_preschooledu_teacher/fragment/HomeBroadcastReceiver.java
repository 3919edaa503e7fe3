/*
 * Maps home broadcasts to HomeHandler messages: "center-action-name" to 1002,
 * "class-manager-action-name" to 1003, "home-interactive-action-name" to 1004 and
 * "teacher-assistant-action-name" to 1005. Each of these messages recomputes one group of badges.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeBroadcastReceiver extends BroadcastReceiver{
    
	final HomeFragment owner;
    
    HomeBroadcastReceiver(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }
    
    
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ("center-action-name".equals(action))
        {
            owner.handler.sendEmptyMessage(1002);
        }

        if ("class-manager-action-name".equals(action))
        {
            owner.handler.sendEmptyMessage(1003);
        }

        if ("home-interactive-action-name".equals(action))
        {
            owner.handler.sendEmptyMessage(1004);
        }

        // Any other action returns here, so only the teacher assistant action reaches 1005.
        if (!"teacher-assistant-action-name".equals(action))
        {
            return;
        }

        owner.handler.sendEmptyMessage(1005);
    }

}
