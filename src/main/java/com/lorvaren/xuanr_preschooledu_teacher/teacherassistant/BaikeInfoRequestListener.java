/*
 * Handles the server's answer to the Baikeinfo detail request. On failure it sends message 1001 to
 * the activity's handler and toasts any error description. On success it picks the result list
 * named by the activity's type and appends that list's entries from index 4 onward to the
 * activity's items. It then sends 1001 and 1002.
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

class BaikeInfoRequestListener implements RequestListener {
    final Baikeinfo baikeInfo;

    BaikeInfoRequestListener(Baikeinfo baikeInfo) {
        this.baikeInfo = baikeInfo;
    }
	@Override
	public void requestListener(@SuppressWarnings("rawtypes") Map resultMap) {
        // A missing map and any code other than "0000" both take this path. Message 1001 is sent
        // for failures just as for successes.
        if(resultMap == null || !resultMap.get("ERRORCODE").equals("0000")) {
            String des = resultMap != null ? (String) resultMap.get("ERRORDESTRIPTION") : null;
            this.baikeInfo.handler.sendEmptyMessage(1001);
            if(des != null) {
                ServerDao.showToast(this.baikeInfo, des, Toast.LENGTH_SHORT);
                return;
            }
            return;
        }
        // A type other than the three listed leaves images unchanged.
        if ("baike".equals(this.baikeInfo.type)) {
            this.baikeInfo.images = (ArrayList<String>) resultMap.get("TEACHKNOWLEDGEDETAILINFO");
        } else if ("AD".equals(this.baikeInfo.type)) {
            this.baikeInfo.images = (ArrayList<String>) resultMap.get("ADVERTDETAILINFO");
        } else if ("zixun".equals(this.baikeInfo.type)) {
            this.baikeInfo.images = (ArrayList<String>) resultMap.get("TEACHER_ZIXUNLISTINFO");
        }
        // Entries before index 4 are skipped. A list of 6 entries adds only indexes 4 and 5 to
        // items, and a list of 4 or fewer adds none.
        for (int i = 4; i < this.baikeInfo.images.size(); i++) {
            this.baikeInfo.items.add(this.baikeInfo.images.get(i));
        }
        // 1001 is queued before 1002, and both are sent only after items has been filled.
        this.baikeInfo.handler.sendEmptyMessage(1001);
        this.baikeInfo.handler.sendEmptyMessage(1002);
	}
}
