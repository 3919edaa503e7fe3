/*
 * Drives HomeLifeFragment's class list by message code. Codes 1001 and 1004 only end the
 * pull-to-refresh and load-more states. Code 1002 moves pageIndex forward and requests that page,
 * 1003 rebinds the adapter with items and records, and 1005 loads stored push messages of type
 * "13" into the highlight lists. Request listeners post these codes after a server reply, so the
 * widget updates happen here.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.entities.PushMessage;

import java.util.List;

/**
 * @Des 处理宝贝家生活班级列表相关UI
 */ 

class HomeLifeHandler extends Handler {

    final HomeLifeFragment fragment;

    HomeLifeHandler(HomeLifeFragment fragment) {
        this.fragment = fragment;
    }

    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            fragment.listView
            .stopRefresh();// 加载完了，或者失败了，都关闭刷新，
            fragment.listView.stopLoadMore();
            break;
        case 1002:
            // pageIndex is incremented before the request is sent, so starting from 0 the first
            // load-more asks for page "1".
            fragment.pageIndex++;
            fragment.serverDao.getClassListInfo(String.valueOf(fragment.pageIndex),
                    fragment.userId, fragment.session, fragment.requestListener);
            break;
        case 1003:
            fragment.adapter.setData(
                    fragment.items,
                    fragment.getActivity(), fragment.records,0);
            fragment.listView.stopRefresh();// 加载完了，或者失败了，都关闭刷新，
            fragment.listView.stopLoadMore();
            break;
        case 1004:
            fragment.listView
            .stopRefresh();// 加载完了，或者失败了，都关闭刷新，
            fragment.listView.stopLoadMore();
            break;
        case 1005:
            PushMessage message = null;
            DbMessageDao dao = DbMessageDao.getInstance(fragment.getActivity());
            List array = dao.getMessagesByType("13");
            // Each stored message adds its comefrom and imgurl at the same index of the two lists.
            // Entries are appended to whatever the lists already hold.
            for(int i = 0 ; i <array.size() ; i++){
                message = (PushMessage)array.get(i);
                fragment.dataList.add(message.comefrom);
                fragment.tempList.add(message.imgurl);
            }
            fragment.adapter.setHighlightLists(fragment.dataList, fragment.tempList);
            fragment.adapter.notifyDataSetChanged();
            break;
        }
    }

}
