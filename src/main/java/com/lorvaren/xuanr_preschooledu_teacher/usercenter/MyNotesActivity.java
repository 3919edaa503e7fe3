/*
 * Two-tab screen showing the user's posts and threads in a ViewPager, with an underline cursor
 * sized to half the screen width. onCreate sets the layout, locks portrait, wires
 * TabClickListener2 with indexes 0 and 1, and sizes the cursor. onResume builds the MyPostFragment
 * and MyThreadFragment pages and attaches TabPageChangeListener2. The tab labels keep whatever
 * text the layout gives them, since none is set in code.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyNotesActivity extends FragmentActivity{

    //	游标的宽度，根据tab的个数平分屏幕宽度
    int cursorWidth;
    //  偏移量
    int cursorOffset = 0;
    //页卡当前索引
    int pageIndex = 0;
    //密度
    private float density;
    TextView myPostsTab,myThreadsTab;
    ImageView cursor;
    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    private List fragments;
    private AlertDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置界面切换效果根布局
        setContentView(R.layout.fragmentlayout);
//		强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog = new AlertDialog.Builder(this).create();
        density = getResources().getDisplayMetrics().density;
        initViews();
        initCursor();

    }

    private void initViews() {
        //标签
        myPostsTab = (TextView)findViewById(R.id.tab1_text);
        myThreadsTab = (TextView)findViewById(R.id.tab2_text);
        //内容
        viewPager = (ViewPager)findViewById(R.id.viewpage);
//        设置点击监听
        myPostsTab.setOnClickListener(new TabClickListener2(this,0));
        myThreadsTab.setOnClickListener(new TabClickListener2(this,1));
    }

    private void initFragments() {
        //设置默认高亮显示
        myPostsTab.setTextColor(getResources().getColor(R.color.title_bg_blue));
        //在适配器里面添加Fragment
        fragments = new ArrayList<Fragment>();
        fragments.add(new MyPostFragment());
        fragments.add(new MyThreadFragment());
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // With the offscreen page limit set to 2 just after, both pages stay instantiated while
        // the user swipes between them.
        viewPager.setAdapter(pagerAdapter);
//        预加载下一页
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
    }

    private void initCursor() {
        cursor = (ImageView)findViewById(R.id.underline);
        //		获取屏幕参数信息
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Each tab gets half the screen; for example, 720 px wide gives a 360 px cursor.
        cursorWidth = screenWidth / 2;
//		根据分辨率设置字体下划线的长度（像素）
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorWidth, (int)(2*density));
        cursor.setLayoutParams(params);
        // The offset centres the cursor inside its tab slot and is 0 whenever the cursor fills the
        // slot, as with 720 px: (360 - 360) / 2 = 0. Odd widths also give 0, because both halves
        // round down the same way.
        cursorOffset = (screenWidth / 2 - cursorWidth) / 2;
//		移动矩阵
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);// 设置动画初始位置

    }


    @Override
    protected void onResume() {
        super.onResume();
        // initFragments runs on each resume, not once in onCreate, so the pages and adapter are
        // rebuilt whenever the activity returns to the foreground.
        initFragments();
    }
}
