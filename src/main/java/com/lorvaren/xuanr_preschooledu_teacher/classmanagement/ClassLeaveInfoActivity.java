/*
 * Shows one leave request, fetched in onCreate by the LEAVEID extra, and lets the teacher submit a
 * comment on it. The fetch reply goes to infoListener, and fillData copies the leaveInfo list into
 * the text views. Submit sends the comment through ClassLeaveInfoRequestListener. When the ISSURE
 * extra is true, the comment box and submit button are hidden and the audit layout is shown
 * instead.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_teacher.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 请假详情
 */
public class ClassLeaveInfoActivity extends Activity implements View.OnClickListener {

    /**
     * 请假Id
     */
    private String leaveId;

    /**
     * Created in onCreate, and told to exit in onDestroy.
     */
    private ServerDao serverDao;

    private Map tokenMap;

    private String userId;

    private String session;

    /**
     * 是否是审批
     */
    private boolean isAudit;

    private View backButton;

    private Button submitButton;

    private TextView nameText;
    private TextView typeText;
    private TextView startText;
    private TextView endText;
    private TextView dayCountText;
    private TextView reasonText;

    private EditText commentInput;

    private View auditLayout;

    /**
     * Holds six entries that fillData reads by position: name, type code, start date, end date,
     * day count and reason.
     */
    ArrayList leaveInfo;

    Handler handler = new ClassLeaveInfoHandler(this);

    private RequestListener infoListener = new LeaveDetailRequestListener(this);

    /**
     * 初始化控件获取
     */
    private void initViews() {
        backButton = findViewById(R.id.back_button);
        submitButton = (Button) findViewById(R.id.class_leave_info_submit);
        nameText = (TextView) findViewById(R.id.class_leave_info_name);
        typeText = (TextView) findViewById(R.id.class_leave_info_type);
        startText = (TextView) findViewById(R.id.class_leave_info_start);
        endText = (TextView) findViewById(R.id.class_leave_info_end);
        dayCountText = (TextView) findViewById(R.id.class_leave_info_days);
        commentInput = (EditText) findViewById(R.id.class_leave_info_comment);
        auditLayout = findViewById(R.id.class_leave_info_audit_ln);
        reasonText = (TextView) findViewById(R.id.class_leave_info_reason);
    }

    /**
     * 填充数据
     */
    final void fillData() {
        // leaveInfo must be set and hold at least six entries before this runs. Entries 2 and 3
        // must be strings, because they go through TimeFormatter.
        nameText.setText((CharSequence) leaveInfo.get(0));
        // Type code "1" shows sick leave; any other value, null included, shows personal leave.
        if ("1".equals(leaveInfo.get(1))) {
            typeText.setText("病假");
        } else {
            typeText.setText("事假");
        }

        startText.setText(TimeFormatter.getInstance().formatDate((String) leaveInfo.get(2)));
        endText.setText(TimeFormatter.getInstance().formatDate((String) leaveInfo.get(3)));
        dayCountText.setText((CharSequence) leaveInfo.get(4));
        reasonText.setText((CharSequence) leaveInfo.get(5));
    }

    /**
     * 绑定相关事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            this.finish();
            break;
        case R.id.class_leave_info_submit:
            String comment = commentInput.getText().toString();
            // An empty comment is refused with a toast, and nothing is sent.
            if (!TextUtils.isEmpty(comment)) {
                // The fixed value "Y" goes with every submission, and each reply is handled by a
                // new ClassLeaveInfoRequestListener for this activity.
                serverDao.checkTeacherLeaveInfo(userId, session, leaveId, comment, "Y", new ClassLeaveInfoRequestListener(
                        this));
            } else {
                Toast.makeText(this, "不能为空！", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_manager_leave_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        serverDao = new ServerDao(this, false);
        leaveId = getIntent().getStringExtra("LEAVEID");
        isAudit = getIntent().getBooleanExtra("ISSURE", false);
        // The user id and session come from the stored token and are sent with both the detail
        // request and the submit request.
        tokenMap = AccessTokenKeeper.readAccessToken(this);
        userId = (String) tokenMap.get("USERID");
        session = (String) tokenMap.get("SESSION");
        // Views must be found before listeners are bound and before the audit branch below changes
        // their visibility.
        initViews();
        bindListeners();
        if (isAudit) {
            submitButton.setVisibility(View.GONE);
            commentInput.setVisibility(View.GONE);
            auditLayout.setVisibility(View.VISIBLE);
            TextView titleText = (TextView) this.findViewById(R.id.title_text);
            titleText.setText("请假详情");
        }
        // The detail request is sent last, after the views exist, so that its reply has views to
        // fill.
        serverDao.getTeacherGetLeaveInfo(userId, session, leaveId, infoListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes setExit(true) to the ServerDao once the activity is destroyed.
        serverDao.setExit(true);
    }

}
