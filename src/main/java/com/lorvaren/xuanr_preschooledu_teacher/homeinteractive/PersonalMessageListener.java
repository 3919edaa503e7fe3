/*
 * Handles the reply to the fragment's channel list request. On "0000" the "CLASSLISTINFO" list is
 * appended to fragment.items, and 1003 asks the handler to show it. "0001" and "0002" send 1004
 * and toast the description if there is one. A null result or another code does nothing, so the
 * refresh indicators keep running.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class PersonalMessageListener implements RequestListener {
    final PersonalMessageFragment fragment;

    PersonalMessageListener(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestListener(Map result) {

        if (result != null && result.get("ERRORCODE").equals("0000")) {
            List temp = (List) result.get("CLASSLISTINFO");
            // Rows are appended rather than replaced, so loaded pages accumulate. Reloading
            // without clearing fragment.items would show the same rows twice.
            fragment.items.addAll(temp);
            fragment.refreshHandler.sendEmptyMessage(1003);
        } else if (result != null && result.get("ERRORCODE").equals("0001")) {

            String description = (String) result.get("ERRORDESTRIPTION");
            fragment.refreshHandler.sendEmptyMessage(1004);

            if (description != null) {
                ServerDao.showToast(fragment.getActivity(), description, Toast.LENGTH_SHORT);
            }
        } else if (result != null && result.get("ERRORCODE").equals("0002")) {

            String description = (String) result.get("ERRORDESTRIPTION");
            fragment.refreshHandler.sendEmptyMessage(1004);

            if (description != null) {
                ServerDao.showToast(fragment.getActivity(), description, Toast.LENGTH_SHORT);
            }
        }
    }

}
