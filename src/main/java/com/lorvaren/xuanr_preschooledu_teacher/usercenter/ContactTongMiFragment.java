/*
 * Contact page of the about screen: it inflates its fixed layout once in onCreate, returns that
 * same view from onCreateView and loads no data.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.LazyFragment;

public class ContactTongMiFragment extends LazyFragment {

    //    当前视图是否创建完成
    private boolean viewCreated;
    private View contentView;
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // viewCreated is set before loadData runs; loadData is the LazyFragment hook and returns
        // at once when the view is not yet created.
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
        contentView = getActivity().getLayoutInflater().inflate(R.layout.contact_tongmi_fragment, null, false);
    }

    private void initListeners() {

    }

    @Override
    protected void loadData() {
        if (!viewCreated||userVisible) {

            return;
        }
    }
}
