/*
 * Runs a one-to-one chat screen that lists the messages stored in msgList under targetId and lets
 * the user type text mixed with emoticons from a paged panel, or switch the input row to a voice
 * record button. Emoticons travel inside the text as tokens like #[face/png/f_static_NNN.png]#:
 * parseFaces draws them as image spans, and insertFace and deleteText add and remove whole tokens.
 * onCreate injects views first, loads emotion names before building the face pages, then runs
 * initData and initRecordListener. bindMessage and onVoiceClick set each row's send state, resend
 * handler and voice download.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_teacher.util.FaceSpan;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;
import com.lorvaren.xuanr_preschooledu_teacher.widget.EmotionGridAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.FacePagerAdapter;
import com.lorvaren.xuanr_preschooledu_teacher.widget.MyEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.yzx.api.ClientType;
import com.yzx.api.UCSMessage;
import com.yzx.listenerInterface.RecordListener;
import com.yzx.tcp.packet.UcsMessage;
import com.yzx.tools.CustomLog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 单聊界面
 */
@ContentView(R.layout.immessage_activity)
public class IMMessageActivity extends Activity implements RecordListener {
	
  /**
   * 界面相关内容
   */
  @ViewInject(R.id.comment_et)
  private MyEditText inputEdit;
  @ViewInject(R.id.chatface_toggle)
  private ToggleButton faceToggle;
  /**
   * Shown in voice mode in place of the text field, face toggle and send button.
   */
  @ViewInject(R.id.recorder_btn)
  RecordAmrVoiceBtnController voiceRecordButton;
  @ViewInject(R.id.message_view)
  ListView messageList;
  @ViewInject(R.id.face_panel)
  private LinearLayout facePanel;
  @ViewInject(R.id.face_pager)
  private ViewPager facePager;
  @ViewInject(R.id.page_indicator)
  private LinearLayout pageIndicator;
  @ViewInject(R.id.send_btn)
  private Button sendButton;
  
  /**
   * 表情相关内容
   */
  // 表示表情的列数
  private int columns = 6;
  // 表示表情表格的行数
  private int rows = 4;
  // 表情GridView的列表
  private List faceGridViews = new ArrayList();
  // 表情名列表，是一个字符串列表
  private List emotionNames;
  /**
   * Screen density, read in initData; emoticon images are drawn 25 times this, so 25 px at density
   * 1.0 and 50 px at 2.0.
   */
  private float density;
  
  /**
   * 个人配置相关信息
   */
  // 用户登录信息
  private Map userInfo;
  // 用户id
  private String userId;
  // 会话SESSION
  private String session;
  // 用户昵称
  private String nickName;
  // 用户头像地址
  private String headPicture;
  /**
   * Only the file-name part of headPicture, cut in initData after its last '/'.
   */
  private String headPictureName;
  private ServerDao serverDao;
  IMMessageAdapter adapter;
  
  /**
   * 与消息有关的东西
   */
  boolean recording = false;
  boolean voicePlaying;
  // 当前这条语音是否暂停在播放中途
  boolean isPaused;
  /**
   * These three actions, plus "com.yzx.send_file", are the four the receiver is registered for in
   * onCreate.
   */
  public static final String ACTION = "com.yzxproject.resetList";
  public static final String ACTION_MSG = "com.yzxproject.end_failed";
  public static final String ACTION_STATUS = "com.yzxproject.status";
  Map pendingMap;
  // 最近一次列表刷新广播带来的发送结果和消息id
  boolean sendComplete;
  String msgId;
  String draft;
  String targetId = "YOUR_TARGET_CLIENT_ID";
  /**
   * Message lists keyed by target client id; being public and static it belongs to the class
   * rather than one screen, and initData hands the entry for targetId to the adapter.
   */
  public static HashMap msgList = new HashMap();
  /**
   * 接收消息列表刷新、文件发送、发送失败及状态变化的广播
   */
  private BroadcastReceiver receiver = new IMMessageReceiver(this);
  /**
   * 上下文
   */
  Context context;
  int selectedIndex = -1;
  /**
   * Created in onCreate with an error listener and released in onDestroy through
   * releaseMediaPlayer.
   */
  MediaPlayer mediaPlayer;
  FileDescriptor fileDescriptor;
  FileInputStream fileInputStream;
  AnimationDrawable animationDrawable;
  // 语音附件的本地文件路径，以消息id为键
  Map voicePaths;
  
  /**
   * 消息条目的控件缓存
   */
  public static class ViewHolder 
  {
	/**
	 * @param ims 所属的会话界面
	 */
	public ViewHolder(final IMMessageActivity ims)
	{
		// The holder keeps the screen it was built for; the field is final, so a holder stays tied
		// to that one activity.
		activity = ims;
	}
	/**
	 * 聊天时对应的头像
	 */
	public ImageView headIcon;
	/**
	 * 文本信息
	 */
	public TextView txtContent;
	/**
	 * 对应的昵称信息
	 */
	public TextView displayName;
	public TextView groupChange;
	/**
	 * 当接收内容为图片时，显示图片内容
	 */
	public ImageView picture;
	/**
	 * 是否发送成功，如果发送失败显示，否则隐藏该部分
	 */
	public ImageButton resend;
	/**
	 * 语音按钮
	 */
	public ImageView voice;
	/**
	 * 显示语音的长度
	 */
	public TextView voiceLength;
	/**
	 * 语音的进度条
	 */
	public ProgressBar voice_progressBar;
	public ImageView readStatus; // 是否已读
	/**
	 * 发送时的旋转标志
	 */
	public ImageView sendingIv;
	/**
	 * 发送/接收时百分比
	 */
	public TextView progressTv;
	/**
	 * 当接收内容为地址信息时，显示地址的内容
	 */
	public TextView location;
    /**
     * 所属的会话界面
     */
	final IMMessageActivity activity;
  }
  
  /**
   * 根据指定的文本字符串内容解析后创建有格式的文本，内容包括:表情、消息内容
   * 
   * @param te 显示消息内容的TextView
   * @param content 表示表情的带编码的文本
   * @return SpannableStringBuilder 具有格式化的创建文本内容
   */
  @SuppressWarnings("static-access")
  private SpannableStringBuilder parseFaces(TextView te, final String content) {
    // Spans are laid over the original text, so the token characters stay in the string and only
    // their display changes.
    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
    Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
    Matcher match = pattern.matcher(content);
    while(match.find()) {
      String gif = match.group();
      Log.i("INFO", "tempText:" + gif);
      try {
        // Strips the 20-character prefix and the 6-character suffix to leave the three digits:
        // #[face/png/f_static_012.png]# gives 012 and the asset path face/gif/f012.gif.
        String temp = gif.substring("#[face/png/f_static_".length(), gif.length()
            - ".png]#".length());
        String path = "face/gif/f" + temp + ".gif";
        InputStream  gifInput = getAssets().open(path);
        // The animated drawable gets an invalidation callback built around te, so the TextView
        // passed in is the one told to redraw as frames change.
        ssb.setSpan(new FaceSpan(
          	new AnimatedGifDrawable(density,
        		gifInput, new InvalidateCallbackImpl(this, te))),
        		match.start(), match.end(),
                  	  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gifInput.close();
      } catch (Exception e1) {
        // 没有对应的gif时使用静态的png图片
        String png = gif.substring("#[".length(), gif.length()
            - "]#".length());
        try {
          // Reached when any step of the gif branch throws; with the #[ and ]# markers removed the
          // token is the png asset path, face/png/f_static_012.png in the example.
          InputStream pngInput = getAssets().open(png);
          Bitmap bitmap = BitmapFactory.decodeStream(pngInput);
          pngInput.close();
          Drawable ds = new BitmapDrawable(bitmap);
          // A 25 dp square, truncated to whole pixels: density 1.5 gives 37 px.
          int size = (int) (25.0F * density);
          ds.setBounds(0, 0, size, size);
          ImageSpan span = new ImageSpan(ds, 0);
          ssb.setSpan(span, match.start(), match.end(),
        	        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IOException e) {
          e.printStackTrace();
        }
        e1.printStackTrace();
      }
    }
    return ssb;
  }
  
  /**
   * 
   * <br>功能简述:创建一页表情，每页 columns x rows 的表格，最后一格为删除按钮
   */
  private View createFacePage(int pageIndex) {
    // 创建表情Grid
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.face_grid, null);
    GridView faceGrid = (GridView) view.findViewById(R.id.face_gridview);
    List menuList = new ArrayList();
    // 获取本页的表情名列表
    int fromIndex = pageIndex * (columns * rows - 1);
    // Each page holds columns*rows-1 emoticons, 23 with 6 by 4, because the last cell is the
    // delete icon; page 2 of 50 names starts at 46 and toIndex is capped at 50, giving 4 names
    // plus delete.
    int toIndex = ((columns * rows - 1) * (pageIndex + 1) > emotionNames.size())
        ? emotionNames.size() : (columns * rows - 1) * (pageIndex + 1);
    menuList.addAll(emotionNames.subList(fromIndex, toIndex));
    // 添加删除图标
    menuList.add("emotion_del_normal.png");
    // 设置Adapter
    EmotionGridAdapter adapter = new EmotionGridAdapter(menuList, this);
    faceGrid.setAdapter(adapter);
    faceGrid.setNumColumns(columns);
    // 添加点击事件
    faceGrid.setOnItemClickListener(new EmotionClickListener(this));
    // The grid itself is returned and collected in faceGridViews for the pager adapter.
    return faceGrid;
  }
  
  /**
   * 
   * <br>功能简述:初始化用户信息和消息列表
   */
  private void initData() {
    density = getResources().getDisplayMetrics().density;
    // Reads the saved login map; headPicture taken from it must be non-null for the substring
    // below.
    userInfo = AccessTokenKeeper.readAccessToken(IMMessageActivity.this);
    userId = (String) userInfo.get("USERID");
    session = (String) userInfo.get("SESSION");
    nickName = (String) userInfo.get("nick_name");
    headPicture = (String) userInfo.get("headpicture");
    int index = headPicture.lastIndexOf("/");
    // Keeps the text after the last '/': "a/b/c.png" gives "c.png"; with no '/' lastIndexOf is -1
    // and the whole string is kept.
    headPictureName = headPicture.substring(index + 1);
    serverDao = new ServerDao(this, false);
    adapter = new IMMessageAdapter(this);
    messageList.setAdapter(adapter);
    // The adapter gets whatever list msgList holds for targetId, which is null if nothing was
    // stored under that key.
    adapter.setMessages((ArrayList) msgList.get(targetId));
    // Always-scroll transcript mode keeps the list at the newest row whenever its data changes.
    messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
  }

  /**
   * 显示发送中的状态
   * 
   * @param sQuare
   * @param anim
   * @param msg
   */
  private void showSending(ViewHolder sQuare, Animation anim, UcsMessage msg) {
    // Shows the rotating sending icon and hides resend; msg is not read here.
    sQuare.sendingIv.setVisibility(View.VISIBLE);
    sQuare.sendingIv.startAnimation(anim);
    sQuare.resend.setVisibility(View.GONE);
  }
  
  @SuppressLint("InlinedApi")
	void bindMessage(final UcsMessage msg, final ViewHolder sQuare, final int position) {
    String content = msg.getMsg();
    SpannableStringBuilder ssb = parseFaces(sQuare.txtContent, content);
    sQuare.txtContent.setText(ssb);
    // Only type 1 messages get send-state handling; other types show just the parsed text.
    if (msg.getType() == 1) {
      final Animation anim = AnimationUtils.loadAnimation(context, R.anim.resend);
      anim.setInterpolator(new LinearInterpolator());
      int sendSuccess = msg.getSendSuccess();
      // 0 spins the sending icon, 1 hides both icon and resend button, 2 stops the spinner and
      // shows resend; holders are reused, so each case sets both views, while any other value
      // leaves what the previous row set.
      switch (sendSuccess) {
        case 0:
          showSending(sQuare, anim, msg);
          break;
        case 1:
          if (anim != null) {
            sQuare.sendingIv.clearAnimation();
            sQuare.sendingIv.setVisibility(View.GONE);
          }
          sQuare.resend.setVisibility(View.GONE);
          break;
        case 2:
          if (anim != null) {
            sQuare.sendingIv.clearAnimation();
            sQuare.sendingIv.setVisibility(View.GONE);
          }
          sQuare.resend.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
      // The resend listener is rebuilt from this holder, animation and message on every bind.
      sQuare.resend.setOnClickListener(new PlayVoiceClickListener(this,
          sQuare, anim, msg));
    }
  }
  
  /**
   * 
   * @param message
   * @param holder
   * @param position
   * @param convertView
   */
  final void onVoiceClick(final UcsMessage message, final ViewHolder holder, final int position, final View convertView) {
    // The length label is hidden on every voice row that passes through here.
    holder.voiceLength.setVisibility(View.GONE);
    // Same send-state switch as bindMessage, applied after setting the voice-out background.
    if (message.getType() == 1) {
      holder.voice.setImageResource(R.drawable.chatto_voice_bg);
      final Animation anim = AnimationUtils.loadAnimation(context, R.anim.resend);
      anim.setInterpolator(new LinearInterpolator());
      int sendSuccess = message.getSendSuccess();
      switch (sendSuccess) {
        case 0:
          showSending(holder, anim, message);
          break;
        case 1:
          if (anim != null) {
            holder.sendingIv.clearAnimation();
            holder.sendingIv.setVisibility(View.GONE);
          }
          holder.resend.setVisibility(View.GONE);
          break;
        case 2:
          if (anim != null) {
            holder.sendingIv.clearAnimation();
            holder.sendingIv.setVisibility(View.GONE);
          }
          holder.resend.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
      holder.resend.setOnClickListener(new VoiceMessageClickListener(this, message, holder, anim));
    } else if (!voicePaths.containsKey(message.getMsgId())) {
      // The attachment is downloaded on the first bind only, to a file named from target id and
      // current milliseconds; voicePaths keeps it by message id for playback.
      String path = PathUtil.getFilePath(targetId + System.currentTimeMillis() + ".amr");
      voicePaths.put(message.getMsgId(), path);
      Log.i("TCP", "msg.getMsg():" + message.getMsg());
      Log.i("TCP", "localPath:" + path);
      Log.i("TCP", "msg.getMsgId():" + message.getMsgId());
      UCSMessage.downloadAttached(message.getMsg(), path, message.getMsgId(), new DownloadProgressListener(this, holder));
    }
    // The play listener is attached on every bind, for both types, carrying the row position.
    holder.voice.setOnClickListener(new VoicePlayClickListener(this, message, position, holder));
  }
  
  /**
   * 插入表情
   * 
   * @param emontionName 编码过的文字字符串，如：#[face/png/f_static_000.png]#
   */
  void insertFace(CharSequence emontionName) {
    // A selection is removed first so the token replaces it; after the replace both ends sit at
    // start, so the insert lands where the selection began.
    int start = Selection.getSelectionStart(inputEdit.getText());
    int end = Selection.getSelectionEnd(inputEdit.getText());
    if (start != end) {
      inputEdit.getText().replace(start, end, "");
    }
    int index = Selection.getSelectionEnd(inputEdit.getText());
    inputEdit.getText().insert(index, emontionName);
  }
  
  /**
   * 发送消息
   * 
   * @param filePath
   *            文件名
   */
  void sendMessage(final String filePath) {
    // filePath is a name resolved to a full path by PathUtil; the send goes to targetId with no
    // text and type code 3.
    String path = PathUtil.getFilePath(filePath);
    UCSMessage.sendUcsMessage(targetId, null, path, 3);
  }
  
  /**
   * 构建一个表情的Span对象。
   *
   * @param emotionName 表情的名称
   * @return SpannableStringBuilder
   */
  SpannableStringBuilder buildFaceSpan(final String  emotionName) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    // The token is appended before the asset is opened, so on any failure the plain #[name]# text
    // is still returned, just without an image.
    try {
      String temp = "#[" + emotionName + "]#";
      ssb.append(temp);
      // emotionName is opened from assets exactly as given, so it must be an asset path.
      InputStream input = getAssets().open(emotionName);
      Bitmap bitmap = BitmapFactory.decodeStream(input);
      input.close();
      Drawable drawable = new BitmapDrawable(bitmap);
      int d = (int) (25.0F * density);
      drawable.setBounds(0, 0, d, d);
      ImageSpan imageSpan = new ImageSpan(drawable, 0);
      // The span covers the whole token, from length minus token length to the end.
      ssb.setSpan(imageSpan, ssb.length() - temp.length(), ssb.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ssb;
  }
  
  /**
   * <br>功能简述:创建表情翻页的指示点
   * 
   * @param pageIndex
   * @return
   */
  private ImageView createPageDot(int pageIndex) {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.page_indicator, null);
    ImageView img = (ImageView) view.findViewById(R.id.dot);
    // Each dot's id equals its page index.
    img.setId(pageIndex);
    return img;
  }
  
  /**
   * 
   * <br>功能简述:初始化录音监听类
   */
  private void initRecordListener() {
    FileActionListener fileActionListener = new FileActionListener(this);
    // Recording events from the button go to a FileActionListener holding this screen.
    voiceRecordButton.setRecordListener(fileActionListener);
  }
  
  /**
   * 
   * @param holder
   * @param anim
   * @param message
   */
  final void showResendDialog(final ViewHolder holder, final Animation anim, final UcsMessage message) {
      // Builds on context, set in onCreate, with the list_color style.
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.list_color);
      View view = LayoutInflater.from(context).inflate(R.layout.message_resend_dialog, null);
      builder.setView(view);
      Button resend_Button = (Button) view.findViewById(R.id.resend_btn);
      Button cancel_Button = (Button) view.findViewById(R.id.cancel_btn);
      final Dialog dialog = builder.create();
      dialog.show();
      // Both buttons share one listener that is given the dialog and the message to resend.
      DismissDialogClickListener listener = new DismissDialogClickListener(this, dialog, message);
      resend_Button.setOnClickListener(listener);
      cancel_Button.setOnClickListener(listener);
  }
  
  /**
   * 
   * <br>功能简述:返回操作
   */
  @OnClick(R.id.title_back_img)
  private void backOnClick(View v) {
    finish();
  }
  
  /**
   * <br>功能简述:弹起键盘
   */
  private void showSoftInput() {
    InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the keyboard state, so it hides a keyboard that is already showing.
    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
  
  /**
   * 判断是否为表情
   * @param end 表情的结束位置
   */
  private boolean isFaceBefore(int end) {
    boolean b = false;
    // Only text before the cursor is checked, so a token counts only if it ends exactly at the
    // cursor.
    String text = inputEdit.getText().toString().substring(0, end);
    // Each token is 29 characters, the code being three digits; shorter text cannot end in one.
    if (text.length() >= "#[face/png/f_static_000.png]#".length()) {
      String end_str = text.substring(text.length()
          - "#[face/png/f_static_000.png]#".length(), text.length());
      Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
      Matcher matcher = pattern.matcher(end_str);
      b = matcher.matches();
    }
    return b;
  }
  
  @OnCompoundButtonCheckedChange(R.id.chatface_toggle)
  private void chatfaceOnCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    // Either toggle direction leaves voice mode: the record button is hidden and the text field
    // shown.
    if (voiceRecordButton.getVisibility() == View.VISIBLE) {
      voiceRecordButton.setVisibility(View.GONE);
    }
    if (inputEdit.getVisibility() == View.GONE) {
      inputEdit.setVisibility(View.VISIBLE);
    }
    // Panel and keyboard are exclusive: checked hides the keyboard and opens the panel, unchecked
    // reopens the keyboard and closes it.
    if (isChecked) {
      hideSoftInputView();
      facePanel.setVisibility(View.VISIBLE);
    } else {
      showSoftInput();
      facePanel.setVisibility(View.GONE);
    }
  }
  	/**
	 * 
	 * <br>功能简述:点击editText
	 * @param v
	 */
	@OnClick(R.id.comment_et)
	private void commentedtOnCLick(View v) {
      // Closes the emoticon panel if open; the face toggle's checked state is not changed here.
      if(facePanel.getVisibility() == View.VISIBLE) {
        facePanel.setVisibility(View.GONE);
      }
    }
	
	/**
	   * 读取表情文件名列表
	   */
	  private void loadEmotionNames() {
	    try {
	      emotionNames = new ArrayList();
	      // Lists file names directly under face/png; emotionNames is created before the listing,
	      // so a failure leaves it empty rather than null.
	      String[] temps = getAssets().list("face/png");
	      for (int i = 0; i < temps.length; i++) {
	        emotionNames.add(temps[i]);
	      }
	      // The delete icon sits in the same folder but is appended separately as the last cell of
	      // each page.
	      emotionNames.remove("emotion_del_normal.png");
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * <br>功能简述:初始化表情列表
	   */
	  private void initFacePages() {
	    // getPageCount is evaluated on each pass; it depends only on emotionNames, which does not
	    // change in this loop.
	    for (int i = 0; i < getPageCount(); i++) {
	      faceGridViews.add(createFacePage(i));
	      // Dots are 16 by 16 raw pixels, not scaled by density.
	      ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(16, 16);
	      pageIndicator.addView(createPageDot(i), lp1);
	    }
	    FacePagerAdapter adapter = new FacePagerAdapter(faceGridViews);
	    facePager.setAdapter(adapter);
	    // Marks the first dot selected; this needs at least one page, so emotionNames must not be
	    // empty.
	    pageIndicator.getChildAt(0).setSelected(true);
	  }
	  
	  
	  /**
	   * 获取表情翻页数目
	   */
	  private int getPageCount() {
	    // Ceiling of count over 23: 46 names give 2 pages, 47 give 3, and 0 names give 0.
	    int count = emotionNames.size();
	    // 每页显示的数量为 columns * rows - 1，留一个位置显示删除按钮
	    if (count % (columns * rows - 1) == 0)
	      return count / (columns * rows - 1);
	    return count / (columns * rows - 1) + 1;
	  }
	  
	  /**
	   * 删除光标前的字符，要区分是文字还是表情
	   */
	  final void deleteText() {
	    if (inputEdit.getText().length() == 0) {
	      return;
	    }
	    int end = Selection.getSelectionEnd(inputEdit.getText());
	    int start = Selection.getSelectionStart(inputEdit.getText());
	    // An end of 0, or -1 when the text has no selection, means there is nothing before the
	    // cursor.
	    if (end <= 0)
	      return; // 光标在首部，直接返回
	    // With a collapsed cursor a trailing token goes at once: "hi#[face/png/f_static_003.png]#"
	    // with cursor at 31 deletes 2 to 31 and leaves "hi"; otherwise one character goes.
	    if (end == start) {
	      // 检查是否删除表情
	      if (isFaceBefore(end)) {
	        // 从后面向前面匹配: 每一个表情编码为 #[face/png/f_static_000.png]#
	        inputEdit.getText().delete(
	            end - "#[face/png/f_static_000.png]#".length(), end);
	        return;
	      }
	      // 如果不是表情，则删除一个字符
	      inputEdit.getText().delete(end - 1, end);
	    } else {
	      // 如果光标处于选中状态，则删除选中内容
	      inputEdit.getText().delete(start, end);
	      return;
	    }
	  }
	  
	  /**
	   * 按钮监听事件
	   * @param view
	   */
	  @OnClick(R.id.send_btn)
	  private void sendOnClick(View view) {
		// Sending closes the keyboard and the emoticon panel first.
		hideSoftInputView();
	    facePanel.setVisibility(View.GONE);
	    String message = inputEdit.getText().toString();
	    // toString never returns null, so only the empty string triggers the toast.
	    if (message == null || "".equals(message)) {
	      Toast.makeText(IMMessageActivity.this, "内容不能为空！", Toast.LENGTH_SHORT).show();
	    } else {
	    	  // The text is handed to SendMessageTask before the field is cleared, so clearing
	    	  // does not change what is sent; the send runs on a new thread, off the UI thread.
	    	  new Thread(new SendMessageTask(this, message)).start();
		      inputEdit.setText("");
	    }
	  }
	  @OnCompoundButtonCheckedChange(R.id.chatvoice_toggle)
	  private void soundOnCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
	    if(facePanel.getVisibility() == View.VISIBLE){
	      facePanel.setVisibility(View.GONE);
	    }
	    // Voice mode replaces the text field, face toggle and send button with the record button;
	    // unchecking restores them and reopens the keyboard.
	    if (isChecked) {
	    	hideSoftInputView();
	      voiceRecordButton.setVisibility(View.VISIBLE);
	      inputEdit.setVisibility(View.GONE);
	      faceToggle.setVisibility(View.GONE);
	      sendButton.setVisibility(View.GONE);
	    } else {
	      showSoftInput();
	      voiceRecordButton.setVisibility(View.GONE);
	      inputEdit.setVisibility(View.VISIBLE);
	      faceToggle.setVisibility(View.VISIBLE);
	      sendButton.setVisibility(View.VISIBLE);
	    }
	  }
	    
	    public void hideSoftInputView() {
	        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
	        // onCreate sets ADJUST_RESIZE | STATE_HIDDEN, a combined value that differs from
	        // STATE_HIDDEN alone, so this check passes for it; a focused view is still needed for
	        // its window token.
	        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
	            if (getCurrentFocus() != null)
	                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        }
	    }

  @Override
  protected void onCreate(Bundle onCreate) {
    super.onCreate(onCreate);
    // Resize mode keeps the input row above the keyboard, and the keyboard starts hidden.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Injection must come first: the layout, view fields and annotated handlers are bound here,
    // and everything below uses them.
    ViewUtils.inject(this);
    pendingMap = new HashMap();
    voicePaths = new HashMap();
    context = IMMessageActivity.this;
    // Audio plays through the speaker on the ring stream, with the audio mode set to normal.
    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    mediaPlayer = new MediaPlayer();
    mAudioManager.setMode(AudioManager.MODE_NORMAL);
    mAudioManager.setSpeakerphoneOn(true);
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
    mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
    // Names must be loaded before initFacePages, which counts pages from and slices emotionNames.
    loadEmotionNames();
    initFacePages();
    initData();
    initRecordListener();
    // The receiver is unregistered in onDestroy, so its registration lasts as long as this screen.
    IntentFilter filter = new IntentFilter(ACTION);
    filter.addAction("com.yzx.send_file");
    filter.addAction(ACTION_MSG);
    filter.addAction(ACTION_STATUS);
    registerReceiver(receiver, filter);
    // The chat connects through ConnectionService: started first, it hears the login that
    // BootReceiver sends for "com.im.ConnectionService".
    startService(new Intent(this, ConnectionService.class));
    sendBroadcast(new Intent("com.im.ConnectionService"));
    // Queries the state of targetId as a client-type user.
    UCSMessage.queryUserState(ClientType.CLIENT, targetId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Flags serverDao as exited, then frees the player and drops the receiver registered in
    // onCreate.
    serverDao.setExit(true);
    releaseMediaPlayer();
    unregisterReceiver(receiver);
  }
  
  /**
   * 当语音播放结束后执行
   */
  @Override
  public void onFinishedPlayingVoice() {
    CustomLog.v("TCP", "播放完闭  ... ");
    // Stops the SDK player once playback has ended.
    UCSMessage.stopPlayerVoice();
  }
  
  /**
   * 当录音结束后执行
   * 
   * @param duration
   *      录音时长
   */
  @Override
  public void onFinishedRecordingVoice(final int duration) {
    // Only logs the duration.
    CustomLog.v("TCP", "录音完成,时间为:" + duration);
  }
  /**
   * 释放多媒体
   */
  public void releaseMediaPlayer() {
    // Releases the player created in onCreate; the field still refers to the released object
    // afterwards.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }
}
