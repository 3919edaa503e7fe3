/*
 * Hosts three tabs (class roster, attendance, leave approval) as a RadioGroup over a ViewPager,
 * with an indicator line sized to one tab. onCreate picks the title set from the stored unit_type,
 * builds the buttons and pages, binds the listeners, then clicks the tab given by the
 * currentPosition extra. A broadcast receiver stays registered for the activity's lifetime, and
 * resumeHandler gets message 1001 on each resume. unreadFlag and currentPosition decide whether
 * the leave tab shows an unread badge.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.db.DbMessageDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.util.FragmentTabAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级管理
 */
public class ClassManage3 extends FragmentActivity {

    private String unitType;

    /**
     * Used when unit_type is Z or P. tabTitle2 differs only in its second title, and both have
     * three entries, matching the three pages built in initTabs.
     */
    public static String[] tabTitle = { "班级花名册", "课程签到", "请假审批" };

    public static String[] tabTitle2 = { "班级花名册", "到园离园", "请假审批" };

    /**
     * The selected page index, taken from the currentPosition extra; updateUnreadBadge treats 2 as
     * the leave tab.
     */
    int currentPosition;

    private RelativeLayout tabLayout;

    SyncHorizontalScrollView tabScrollView;

    RadioGroup tabGroup;

    ImageView indicator;

    private ImageView leftDivider;

    private ImageView rightDivider;

    ViewPager viewPager;

    private LayoutInflater inflater;

    private FragmentTabAdapter pagerAdapter;

    /**
     * 数据更新时
     */
    Handler resumeHandler = new ClassManageHandler(this);

    /**
     * 请假新的信息
     */
    int unreadFlag;

    /**
     * Screen density, read in onCreate and used to scale the badge bounds.
     */
    private float density;

    private LinearLayout backButton;

    ImageView topRightButton;

    private Map tokenMap;

    /**
     * Width in pixels of each tab button and of the indicator.
     */
    int tabWidth;

    /**
     * 默认选择
     */
    int selectedTab = 0;

    public static final String ARGUMENTS_NAME = "arg";

    /**
     * 页面选项初始化
     * 
     * @param tabTitle
     */
    private void initTabs(String[] tabTitle) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕信息
        // Splits the screen width evenly; a 1080-pixel screen with three titles gives 360-pixel
        // tabs.
        tabWidth = dm.widthPixels / tabTitle.length;
        ViewGroup.LayoutParams lParams = indicator.getLayoutParams();
        lParams.width = tabWidth;
        indicator.setLayoutParams(lParams); // 初始化底部指示线宽度
        tabScrollView.bindViews(tabLayout, leftDivider, rightDivider, this);
        // The inflater must be set before addTabButtons, which inflates every button with it.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        addTabButtons(tabTitle);
        // Pages follow the same order as the titles: roster, attendance, leave.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new Class_huaming_List());
        fragments.add(new Class_kecheng_qiandao());
        fragments.add(new ClassLeaveListFragment());
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 添加页面选项
     * 
     * @param tabTitle
     */
    private void addTabButtons(String[] tabTitle) {
        // Clearing first lets the buttons be rebuilt without duplicates.
        tabGroup.removeAllViews();
        for (int i = 0; i < tabTitle.length; i++) {
            RadioButton rButton = (RadioButton) inflater.inflate(R.layout.common_tab_group_button, null);
            // Each button's id equals its index, so findViewById(2) in updateUnreadBadge finds the
            // third tab, the leave tab.
            rButton.setId(i);
            rButton.setText(tabTitle[i]);
            rButton.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tabGroup.addView(rButton);
        }
    }

    /**
     * 更新请假审批选项的未读标记
     */
    final void updateUnreadBadge() {
        Drawable drawable = getResources().getDrawable(R.drawable.tab_unread_badge);
        // Bounds are pixels scaled by density; at density 2 the badge spans from (-20, -10) to
        // (-6, 4).
        drawable.setBounds(-(int) (10 * density), -(int) (5 * density), -(int) (3 * density), (int) (2 * density));
        // On the leave tab with unreadFlag 1, stored messages of type "12" are deleted and the
        // badge is removed. On any other tab, the badge shows only while unreadFlag is 1.
        switch (currentPosition) {
        case 2:
            if (this.unreadFlag == 1) {
                DbMessageDao.getInstance(this).deleteMessageByType("12");
                ((RadioButton) this.findViewById(2)).setCompoundDrawables(null, null, null, null);
                // Reset here so a later call from another tab does not show the badge again.
                unreadFlag = 0;
            }
            break;
        default:
            if (this.unreadFlag == 1) {
                ((RadioButton) this.findViewById(2)).setCompoundDrawables(null, null, drawable, null);
            } else {
                ((RadioButton) this.findViewById(2)).setCompoundDrawables(null, null, null, null);
            }
            break;
        }
    }

    private void bindPagerListeners() {
        viewPager.setOnPageChangeListener(new ClassManagePageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new ClassManageCheckedChangeListener(this));
    }

    private void findViews() {
        // findViews must run before initTabs, which uses the indicator, scroll view, group and
        // pager found here.
        backButton = (LinearLayout) findViewById(R.id.back_button);
        backButton.setOnClickListener(new ClassManageBackClickListener(this));
        topRightButton = (ImageView) findViewById(R.id.top_right_button);
        topRightButton.setOnClickListener(new ClassManageHistoryClickListener(this));

        // tab初始化
        tabLayout = (RelativeLayout) findViewById(R.id.class_manage_top);
        tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.class_manage_horizontal);
        tabGroup = (RadioGroup) findViewById(R.id.class_manage_radiogroup);
        indicator = (ImageView) findViewById(R.id.class_manage_indicator);
        leftDivider = (ImageView) findViewById(R.id.class_manage_left_divider);
        rightDivider = (ImageView) findViewById(R.id.class_manage_right_divider);
        viewPager = (ViewPager) findViewById(R.id.class_manage_tab_viewpager);
    }

    // 注册广播接收
    protected void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver gets only broadcasts with this action; onDestroy unregisters it.
        filter.addAction("class-manager-action-name");
        registerReceiver(messageReceiver, filter);
    }

    private BroadcastReceiver messageReceiver = new ClassManageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_manager);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults to the first tab when the extra is absent.
        currentPosition = this.getIntent().getIntExtra("currentPosition", 0);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;
        tokenMap = AccessTokenKeeper.readAccessToken(this);
        unitType = (String) tokenMap.get("unit_type");
        registerMessageReceiver();
        findViews();
        // Z or P units get the course sign-in title; every other unit type gets the arrive/leave
        // title.
        if ("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)) {
            initTabs(tabTitle);
        } else {
            initTabs(tabTitle2);
        }
        // Listeners are bound before the click below, so checking the starting tab reaches them.
        bindPagerListeners();
        if (currentPosition >= 3) {
            // Scrolls so that tab starts at the left edge; index 3 with 360-pixel tabs scrolls to
            // x = 1080.
            tabScrollView.smoothScrollTo(currentPosition * tabWidth, 0);
        }
        // 跳转
        tabGroup.getChildAt(currentPosition).performClick();
        tabScrollView.hideArrows();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts message 1001 to resumeHandler every time the activity resumes, including right
        // after onCreate.
        resumeHandler.sendEmptyMessage(1001);
    }

}
