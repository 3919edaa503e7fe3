/*
 * Calls loadData whenever the fragment is marked visible to the user and records the visibility in
 * userVisible; subclasses supply loadData and may override onInvisible.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.support.v4.app.Fragment;

/**
 * 惰加载器
 * 一种关于Fragment的懒加载的处理方式，当前Fragment(UI)显示时才加载数据，否则不加载
 */
public abstract class LazyFragment extends Fragment {
	//记录当前Fragment(UI)是否可见
    protected boolean userVisible;
    //定义抽象方法，以由子类实现该方法，来执行各自的加载操作。
    protected abstract void loadData();
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called first, so getUserVisibleHint returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        //UI已经可见
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } 
        //UI已经不可见
        else {
        	userVisible = false;
            onInvisible();
        }
    }
    /**
     * 当前Fragment(UI)可见时，加载数据
     * @see `setUserVisibleHint`方法。
     */
    protected void onVisible() {
        // Runs on every change to visible, so the data is loaded again each time.
        loadData();
    }
    /**
     * 当前Fragment(UI)不可见时执行
     * @see `setUserVisibleHint`方法。
     */
    protected void onInvisible() {}
}
