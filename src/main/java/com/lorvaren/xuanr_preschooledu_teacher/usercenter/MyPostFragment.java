/*
 * Posts page of the notes screen: in onCreate it builds an XListView backed by a PostListAdapter,
 * then returns that prebuilt view from onCreateView. The fragment acts as its own item-click and
 * XListView listener. Item clicks do nothing, and refresh and load-more each schedule message 1001
 * on PostFragmentHandler three seconds later.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.LazyFragment;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListView;
import com.lorvaren.xuanr_preschooledu_teacher.widget.XListViewListener;

import java.util.ArrayList;

public class MyPostFragment extends LazyFragment implements AdapterView.OnItemClickListener, XListViewListener{
    private View contentView;
    //当前视图是否创建完成
    private boolean viewCreated;

    XListView postList;
    private PostListAdapter postAdapter;
    ArrayList posts;

    private Handler handler = new PostFragmentHandler(this);
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        viewCreated = true;
        loadData();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
    }

    private void initView() {
        contentView = getActivity().getLayoutInflater().inflate(R.layout.post_fragment, null, false);
        postList = (XListView)contentView.findViewById(R.id.post_list_listview);
        postAdapter = new PostListAdapter(this);
    }

    private void initListeners() {
        // Both pull gestures start disabled, while this fragment is still registered below for
        // onRefresh and onLoadMore.
        postList.setPullLoadEnable(false);
        postList.setPullRefreshEnable(false);
        postList.setXListViewListener(this);
        postList.setAdapter(postAdapter);
        postList.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        if (!viewCreated||userVisible) {

            return;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    @Override
    public void onRefresh() {
        // The delay is 3000 ms, and load-more posts the same code 1001, so the handler cannot tell
        // the two requests apart.
        handler.sendEmptyMessageDelayed(1001,3000);
    }


    @Override
    public void onLoadMore() {
        handler.sendEmptyMessageDelayed(1001,3000);
    }
}
