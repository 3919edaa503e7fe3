/*
 * Handles the server's reply to a teacher's ask for one birthday message. On success it sets the
 * message state to "1" and writes the message back through DbMessageDao. It then sends message
 * 1002 so the fragment reloads its list, and toasts the server's description. On an error code it
 * only toasts the description. It reaches the fragment through the click listener's adapter field.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class BirthdayCareAskListener implements RequestListener{

    final BirthdayCareClickListener adapter;
    private final PushMessage message;

    BirthdayCareAskListener(BirthdayCareClickListener adapter,final PushMessage message) {
        this.adapter=adapter;
        this.message=message;
    }
    @Override
    public void requestListener(Map resultMap) {
        // No reply at all ends silently, with no toast and no state change.
        if(resultMap == null) {
            return;
        }
        if(!resultMap.get("ERRORCODE").equals("0000")) {
            String des = (String) resultMap.get("ERRORDESTRIPTION");
            ServerDao.showToast(this.adapter.adapter.fragment.getActivity(), des, Toast.LENGTH_LONG);
            return;
        }
        this.message.getId();
        // State "1" is the value the adapter draws as an unclickable button, so the change appears
        // once the handler reloads the list.
        this.message.state = "1";
        DbMessageDao.getInstance(this.adapter.adapter.fragment.getActivity()).updateMessage(this.message);
        this.adapter.adapter.fragment.handler.sendEmptyMessage(1002);
        String des = (String) resultMap.get("ERRORDESTRIPTION");
        ServerDao.showToast(this.adapter.adapter.fragment.getActivity(), des, Toast.LENGTH_LONG);
    }

}
