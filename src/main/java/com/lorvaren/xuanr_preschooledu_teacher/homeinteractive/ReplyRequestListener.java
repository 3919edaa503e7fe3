/*
 * Handles the server reply after a teacher sends a reply. On "0000" it posts 1005, which makes the
 * history handler close the popup and reload from the first page. On "0001" or "0002" it posts
 * 1004 to end loading. In all three cases ERRORDESTRIPTION is shown as a toast when present, while
 * a null reply or any other code does nothing and leaves the popup open.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

/**
 * @Des 回复请求监听
 */

class ReplyRequestListener implements RequestListener {

    final HomeLifeHistoryFragment fragment;

    ReplyRequestListener(HomeLifeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestListener(Map returnValue) {
        if (returnValue != null && returnValue.get("ERRORCODE").equals("0000")) {
            // The description is read on success too, so any text the server sends with a success
            // reply is also shown as a toast.
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1005);
            if (errMessage != null) {
                ServerDao.showToast(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT);
            }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0001")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                ServerDao.showToast(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT);
            }
        } else if (returnValue != null && returnValue.get("ERRORCODE").equals("0002")) {
            String errMessage = (String) returnValue.get("ERRORDESTRIPTION");
            fragment.handler
                    .sendEmptyMessage(1004);
            if (errMessage != null) {
                ServerDao.showToast(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT);
            }
        }
    }

}
