/*
 * Maps the server's reply to a home-life request onto the fragment's handler: "0000" sends 1005,
 * while "0001" and "0002" both send 1004. In each of these cases, the "ERRORDESTRIPTION" text,
 * when present, is shown as a short toast after the message is sent. A null result or an unknown
 * code leaves the handler untouched.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.Map;

class HomeLifeRecentListener implements RequestListener {
    final HomeLifeRecentFragment fragment;

    HomeLifeRecentListener(HomeLifeRecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestListener(Map result) {

        // Success uses its own code, 1005, so the handler can tell it apart from the shared
        // failure code 1004.
        if(result!=null&&result.get("ERRORCODE").equals("0000")){
            String description = (String)result.get("ERRORDESTRIPTION");

            fragment.handler.sendEmptyMessage(1005);

            if(description!=null){
                ServerDao.showToast(fragment.getActivity(), description, Toast.LENGTH_SHORT);
            }

        }else if(result!=null&&result.get("ERRORCODE").equals("0001")){
            String description = (String)result.get("ERRORDESTRIPTION");
            fragment.handler.sendEmptyMessage(1004);

            if(description!=null){
                ServerDao.showToast(fragment.getActivity(), description, Toast.LENGTH_SHORT);
            }
        }else if(result!=null&&result.get("ERRORCODE").equals("0002")){
            String description = (String)result.get("ERRORDESTRIPTION");
            fragment.handler.sendEmptyMessage(1004);

            if(description!=null){
                ServerDao.showToast(fragment.getActivity(), description, Toast.LENGTH_SHORT);
            }
        }
    }

}
