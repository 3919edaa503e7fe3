/*
 * Handles the server reply to a post deletion. On code "0000" it closes the owner's dialog and
 * finishes its activity, then shows any ERRORDESTRIPTION text as a toast, on success and on
 * failure alike.
 */
package com.lorvaren.xuanr_preschooledu_teacher.circle;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

/**
 * 请求删除请求事件
 */
class DeleteRequestListener implements RequestListener {
    final CircleDeleteListener owner;

    DeleteRequestListener(CircleDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void requestListener(Map map) {
        if (null != map && map.get("ERRORCODE").equals("0000")) {
            String infoStr = (String) map.get("ERRORDESTRIPTION");
            owner.dialog.cancel();
            owner.activity.finish();
        }
        // The description is read again outside the success branch so that failure messages are
        // shown too.
        String infoStr1 = null == map ? null : (String) map.get("ERRORDESTRIPTION");
        if (null != infoStr1) {
            ServerDao.showToast(owner.activity, infoStr1, Toast.LENGTH_SHORT);
        }


    }
}
