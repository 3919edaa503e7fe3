/*
 * Handles the home ad request. On "0000" it replaces the fragment's advertList with ADACTLISTINFO
 * and sends 1001 so the banner redraws; otherwise it shows the server's ERRORDESTRIPTION in a long
 * toast.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

// 首页请求监听
class HomeRequestListener implements RequestListener 
{
	
	final HomeFragment owner;
    
    HomeRequestListener(HomeFragment fragment)
    {
        super();
        owner = fragment;
    }
    
    
    public void requestListener(Map map)
    {
        if ((map.get("ERRORCODE")).equals("0000"))
        {
            // The list is replaced rather than merged, so the banner shows only the latest ads.
            owner.advertList = (ArrayList)map.get("ADACTLISTINFO");
            owner.handler.sendEmptyMessage(1001);
            return;
        }
        
        String description = (String)map.get("ERRORDESTRIPTION");
        ServerDao.showToast(owner.getActivity(), description, Toast.LENGTH_LONG);
    }
    
}
