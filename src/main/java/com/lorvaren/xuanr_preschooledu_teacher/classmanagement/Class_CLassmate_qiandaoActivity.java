/*
 * Signs the children of one class plan in or out. initData reads the plan, class and sign type
 * from the intent, sets the header and sends a FINISH-SIGNUPBABY request whose reply goes to
 * signListener. babyRows, babyInfos, checkedFlags and selectedFlags are indexed by the same grid
 * position. Grid taps and select-all mark children in selectedFlags, skipping rows flagged in
 * checkedFlags. Confirm sends the chosen baby ids under a method picked by signType, and its reply
 * goes to confirmListener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.dialog.LoadingDialog;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到（通用）
 */
@ContentView(R.layout.activity_class__classmate_qiandao)
public class Class_CLassmate_qiandaoActivity extends Activity {
    private Map tokenMap;
    /** The FINISH-SIGNUPBABY request of initData, sent again to reload the list after a sign. */
    Map listRequest;
    String userId;
    String session;
    String planId;
    String classId;
    @ViewInject(R.id.class_huainian_listview)
    private GridView gridView;
    SignInAdapter gridAdapter;
    /**
     * Each row is a list whose entry 1 is the baby id sent on confirm.
     */
    ArrayList babyRows;
    /**
     * Entry 2 of each item is the text shown in a toast when its grid cell is tapped.
     */
    ArrayList babyInfos;
    @ViewInject(R.id.title_text)
    private TextView classNameText;
    @ViewInject(R.id.select_all)
    private View allSelectButton;
    /**
     * One Boolean per row; a true entry keeps that row out of both select-all and tap selection.
     */
    ArrayList checkedFlags;
    /**
     * One Boolean per row marking the current choice; confirm sends the ids of the rows whose
     * entry is true.
     */
    ArrayList selectedFlags;
    @ViewInject(R.id.class_qiandao_queren_rl)
    private RelativeLayout bottomBar;
    @ViewInject(R.id.activity_Class_Classmate_qiandao_btn_queren)
    Button btn_queren;
    private List selectedIds;
    ServerDao serverDao;
    private String className;
    private String unitId;
    String classTime;
    /**
     * Takes 0, 1 or 2 from the SIGNTYPE extra, defaulting to 0. It sets the list request's
     * signmark and the confirm method.
     */
    int signType;
    LoadingDialog loadingDialog;
    /**
     * Sent as GETTIMES, and reset to 0 on each initData.
     */
    int getTimes = 0;
    Handler handler = new SignInHandler(this);
    ServerDao.RequestListener signListener = new SignInListRequestListener(this);

    private void initData() {
        loadingDialog = new LoadingDialog(this);
        planId = getIntent().getStringExtra("planid");
        classId = getIntent().getStringExtra("classid");
        className = getIntent().getStringExtra("classname");
        classTime = getIntent().getStringExtra("CLASSTIME");
        signType = getIntent().getIntExtra("SIGNTYPE", 0);
        serverDao = new ServerDao(this, false);
        tokenMap = AccessTokenKeeper.readAccessToken(getApplicationContext());
        session = (String) tokenMap.get("SESSION");
        userId = (String) tokenMap.get("USERID");
        unitId = (String) tokenMap.get("unit_id");
        getTimes = 0;
        classNameText.setText(className);
        allSelectButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        gridAdapter = new SignInAdapter(this);
        babyRows = new ArrayList();
        selectedIds = new ArrayList();
        babyList = new ArrayList();
        checkedFlags = new ArrayList();
        selectedFlags = new ArrayList();
        // The confirm button starts out unclickable, and querenOnClick disables it again while a
        // submission is sent.
        btn_queren.setClickable(false);
        gridView.setAdapter(gridAdapter);
        Map map = new HashMap();
        // FINISH-SIGNUPBABY
        map.put("JUDGEMETHOD", "FINISH-SIGNUPBABY");
        map.put("class_id", classId);
        map.put("plan_id", planId);
        map.put("CLASSTIME", classTime);
        map.put("GETTIMES", getTimes + "");
        map.put("USERID", userId);
        map.put("SESSION", session);
        map.put("unit_type", (String) tokenMap.get("unit_type"));
        // 日志中不输出会话
        Map logMap = new HashMap(map);
        // The logged copy leaves out the session. It is taken before signmark is added, so the log
        // lacks that key too.
        logMap.remove("SESSION");
        Log.i("INFO", logMap.toString());
        // signType 0 sends no signmark, 1 sends "1" and 2 sends "2".
        if (signType == 1) {//课程是签到操作
            map.put("signmark", "1");
        } else if (signType == 2) {//课程是签退操作
            map.put("signmark", "2");
        }
        listRequest = map;
        serverDao.ServerRequestCallback(map, signListener);
    }

    @OnClick(R.id.select_all)
    private void allselectOnClick(View v) {
        // Clears earlier ids, then adds every row not flagged in checkedFlags. With checkedFlags
        // [true, false, false], rows 1 and 2 are added and marked. Both flag lists need one entry
        // per row, or get and set throw IndexOutOfBoundsException.
        selectedIds.clear();
        for (int i = 0; i < babyRows.size(); i++) {
            if (!(Boolean) checkedFlags.get(i)) {
                selectedIds.add((String) (((List) babyRows.get(i)).get(1)));
                selectedFlags.set(i, true);
            } else {
                continue;
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_button)
    private void backOnClick(View v) {
        this.finish();
    }

    @OnItemClick(R.id.class_huainian_listview)
    private void gridViewOnItemClick(AdapterView parent, View view, int position, long id) {
        // The toast shows on every tap, including taps on rows that cannot be selected.
        Toast.makeText(this, (CharSequence) ((List) babyInfos.get(position)).get(2), Toast.LENGTH_SHORT).show();
        if (!(Boolean) checkedFlags.get(position)) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.selected);
            View selectBox = view.findViewById(R.id.selected_background);
            // The overlay's visibility decides the toggle, and the checkbox and selectedFlags
            // follow it.
            if (selectBox.getVisibility() == View.GONE) {
                selectBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(true);
                selectedFlags.set(position, true);
            } else {
                selectBox.setVisibility(View.GONE);
                checkBox.setChecked(false);
                selectedFlags.set(position, false);
            }
        }
    }

    @OnClick(R.id.activity_Class_Classmate_qiandao_btn_queren)
    private void querenOnClick(View v) {
        Boolean hasSelected = false;
        // Stops at the first true flag, since only whether any row is chosen matters here.
        for (int i = 0; i < selectedFlags.size(); i++) {
            if ((Boolean) selectedFlags.get(i)) {
                hasSelected = true;
                break;
            } else {
                continue;
            }
        }
        // An empty grid is reported before the no-selection case, so an empty class never sends a
        // request.
        if (selectedFlags.size() == 0 || babyRows.size() == 0) {
            Toast.makeText(getApplicationContext(), "亲，这个班级还没有小朋友要签到哟!", Toast.LENGTH_SHORT).show();
        } else {
            if (hasSelected) {
                selectedIds.clear();
                // selectedIds is rebuilt from selectedFlags, so ids gathered by select-all are
                // replaced by the current flags.
                for (int i = 0; i < babyRows.size(); i++) {
                    if ((Boolean) selectedFlags.get(i)) {
                        selectedIds.add((String) (((List) babyRows.get(i)).get(1)));
                    }
                }
                btn_queren.setClickable(false);
                Map map = new HashMap();
                // signType 0 maps to TEACHER-SIGNUPBABY, 1 to TEACHER-SIGNUPYE, and any other
                // value, 2 included, to TEACHER-SIGNLEAVE.
                if (signType == 0) {
                    map.put("JUDGEMETHOD", "TEACHER-SIGNUPBABY");
                } else if (signType == 1) {//课程是签到操作
                    map.put("JUDGEMETHOD", "TEACHER-SIGNUPYE");
                } else {//课程是签退操作
                    map.put("JUDGEMETHOD", "TEACHER-SIGNLEAVE");
                }
                map.put("USERID", userId);
                map.put("SESSION", session);
                map.put("plan_id", planId);
                // The whole id list travels as a single map value in one request.
                map.put("baby_id", selectedIds);
                map.put("unit_id", unitId);
                map.put("CLASSTIME", classTime);
                serverDao.ServerRequestCallback(map, confirmListener);
                loadingDialog.show("数据提交中...");
            } else {
                Toast.makeText(getApplicationContext(), "亲，还没有点击要签到的小朋友哦!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Injection sets the layout and the annotated views, so it must come before initData,
        // which writes to those views.
        com.lidroid.xutils.ViewUtils.inject(this);
        initData();

    }

    /**
     * Static, so every instance of this activity shares it; initData replaces it with an empty
     * list.
     */
    private static List babyList;
    /**
     * 请求返回事件监听
     */
    private ServerDao.RequestListener confirmListener = new SignInActionRequestListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serverDao.setExit(true);
    }

    /**
     * 按下返回键时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back event finishes the activity, and both branches return false.
            this.finish();
            return false;
        } else {
            return false;
        }
    }
}
