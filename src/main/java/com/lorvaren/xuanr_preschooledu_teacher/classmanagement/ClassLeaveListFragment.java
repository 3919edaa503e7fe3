/*
 * Lists the teacher's leave requests page by page in an XListView. onResume clears the list,
 * rebuilds the adapter and requests page 0. Each pull-up load increments pageIndex and requests
 * the next page, with replies going to ClassLeaveListRequestListener. onActivityCreated, which
 * runs before onResume, reads the token and creates the list and ServerDao, so both exist by the
 * first request.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 班级请假列表
 */
public class ClassLeaveListFragment extends Fragment implements XListViewListener {

    /**
     * 请求码
     */
    public static final int REQUSETCODE = 1;

    /**
     * 返回码
     */
    public static final int RESULT_OK = 1;

    private Map tokenMap;

    private String userId;

    private String session;

    /**
     * A zero-based page number, sent as a string and reset to 0 on every resume.
     */
    private int pageIndex;

    private ServerDao serverDao;

    Handler refreshHandler = new ClassLeaveListHandler(this);

    /**
     * The backing list shared with the adapter. It is cleared in place, so the adapter keeps
     * seeing the same object.
     */
    ArrayList leaveList;

    /**
     * 适配器
     */
    ClassLeaveListAdapter adapter;

    ArrayList leaveItems;

    private RequestListener listRequestListener = new ClassLeaveListRequestListener(this);

    /**
     * 列表
     */
    XListView listView;

    /**
     * Token获取
     */
    private void loadUserInfo() {
        leaveList = new ArrayList();
        // USERID and SESSION from the stored token go with every list request.
        tokenMap = AccessTokenKeeper.readAccessToken(getActivity());
        userId = (String) tokenMap.get("USERID");
        session = (String) tokenMap.get("SESSION");
    }

    /**
     * 适配器设置
     */
    private void setupAdapter() {
        // Runs again on each resume, replacing the adapter and the item click listener over the
        // same leaveList.
        adapter = new ClassLeaveListAdapter(this);
        adapter.setList(leaveList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ClassLeaveItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadUserInfo();
        this.setupAdapter();
        serverDao = new ServerDao(getActivity(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_leave_list, container, false);
        listView = (XListView) view.findViewById(R.id.class_leave_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serverDao.setExit(true);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the first load-more after a resume asks
        // for page "1" after page "0".
        pageIndex++;
        serverDao.getTeacherGetLeaveList(userId, session, pageIndex + "", listRequestListener);
    }

    @Override
    public void onRefresh() {
        // Message 1001 reaches refreshHandler two seconds later.
        refreshHandler.sendEmptyMessageDelayed(1001, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the page and clearing the list make each resume reload from the first page
        // instead of appending to the old rows.
        pageIndex = 0;
        this.leaveList.clear();
        Log.i("INFO", "size:" + leaveList.size());
        this.setupAdapter();
        this.serverDao.getTeacherGetLeaveList(userId, session, pageIndex + "", listRequestListener);
    }

}
