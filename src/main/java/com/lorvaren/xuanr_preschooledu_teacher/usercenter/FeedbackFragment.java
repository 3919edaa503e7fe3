/*
 * Feedback page: the layout, input box and submit button are inflated and wired in onCreate, and
 * onCreateView only returns that prebuilt view. FeedbackSubmitClickListener handles submit, and
 * server replies go to FeedbackRequestListener and FeedbackHandler, all built with this fragment.
 * serverDao, feedbackInput and handler are package-private, so those classes can reach them.
 */
package com.lorvaren.xuanr_preschooledu_teacher.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.fragment.LazyFragment;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;

public class FeedbackFragment extends LazyFragment{
    private View contentView;
    //当前视图是否创建完成
    private boolean viewCreated;
    EditText feedbackInput;
    private Button submitButton;

    Handler handler = new FeedbackHandler(this);

    Intent intent ;
    ServerDao serverDao;

    /**
     * 服务器请求监听器
     */
    ServerDao.RequestListener requestListener = new FeedbackRequestListener(this);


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
        intent = new Intent();
        // It is created in onCreate, not in onCreateView, so it is non-null by the time onDestroy
        // calls setExit on it.
        serverDao = new ServerDao(getActivity(), false);
        initView();
        initListeners();
    }

    private void initView() {
        // Inflating here needs getActivity() to be non-null, which holds once the fragment is
        // attached; the null parent lets the view be returned later from onCreateView.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.feedback_fragment, null, false);
        feedbackInput = (EditText)contentView.findViewById(R.id.feedback_input_edit);
        submitButton = (Button)contentView.findViewById(R.id.feedback_submit_btn);

    }

    private void initListeners() {
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    @Override
    protected void loadData() {
        if (!viewCreated||userVisible) {

            return;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        serverDao.setExit(true);
    }


}
