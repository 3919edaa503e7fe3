/*
 * Handles one reply of knowledge list results for the EducateBaike fragment. A successful reply
 * appends the rows under TEACHKNOWLEDGELISTINFO to the fragment's dataList. It then asks the
 * handler to show them (1002) and to stop the indicators (1001).
 */
package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EducateBaikeRequestListener implements RequestListener {
    final EducateBaikeFragment fragment;
    EducateBaikeRequestListener(EducateBaikeFragment fragment){
        this.fragment = fragment;
    }

	@Override
	public void requestListener(Map resultMap) {
        // Any answer but "0000", or none, stops the indicators and adds no rows.
        if(resultMap == null || !resultMap.get("ERRORCODE").equals("0000")) {
            if(resultMap != null && resultMap.get("ERRORCODE").equals("0001")) {
                String des = (String) resultMap.get("ERRORDESTRIPTION");
            }
            this.fragment.handler.sendEmptyMessage(1001);
            return;
        }
        ArrayList<List<String>> records = (ArrayList<List<String>>) resultMap.get("TEACHKNOWLEDGELISTINFO");
        // Rows are appended, so successive replies accumulate in dataList.
        this.fragment.dataList.addAll(records);
        // 1002 is queued before 1001, so the new rows are bound before the indicators stop.
        this.fragment.handler.sendEmptyMessage(1002);
        this.fragment.handler.sendEmptyMessage(1001);
	}
}
