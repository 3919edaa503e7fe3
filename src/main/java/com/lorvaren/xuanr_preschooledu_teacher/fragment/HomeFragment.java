/*
 * Sets up the home screen. After the layout is inflated and the annotated fields are injected,
 * initData reads the stored user map and feature order, builds the banner and the reorderable
 * feature list, wires the click and drop listeners, and asks the server for advertisement data.
 * Server replies, banner taps, list drops, broadcasts and handler messages go to helper objects
 * constructed with this fragment. updateBanner copies advertList into the banner. Row clicks
 * translate the row through homeArray into an activity and a currentPosition extra. The receiver
 * registered in initData is unregistered in onDestroy.
 */
package com.lorvaren.xuanr_preschooledu_teacher.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.centerdynamic.CenterStateActivity;
import com.lorvaren.xuanr_preschooledu_teacher.classmanagement.ClassManage3;
import com.lorvaren.xuanr_preschooledu_teacher.homeinteractive.HomeInteractiveActivity;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.teacherassistant.TeacherAssistantActivity;
import com.lorvaren.xuanr_preschooledu_teacher.widget.BannerItemListener;
import com.lorvaren.xuanr_preschooledu_teacher.widget.BannerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	//成员变量
	//标题
	@ViewInject(R.id.title)
	private TextView titleText;
	//图片轮播图布局
	@ViewInject(R.id.banner_layout)
	private LinearLayout bannerContainer;
	//自定义图片轮播组件
	private BannerView banner;
	//中心动态
	@ViewInject(R.id.ll_centerstate)
	private View centerView;
	/**
	 * initData sets this label's text according to unitType.
	 */
	@ViewInject(R.id.tv_centerstate)
	private TextView dynamicTitle;
	//班级管理入口
	@ViewInject(R.id.ll_classmanage)
	private View classManageView;
	//家园互动入口
	@ViewInject(R.id.ll_home_interactive)
	private View interactiveView;
	//拖拽处理列表
	@ViewInject(R.id.home_drag_list_view)
	private DragSortListView dragListView;
	//老师助手
	@ViewInject(R.id.ll_teacher_assistant)
	private View assistantView;
	//各模块布局
	@ViewInject(R.id.center_dynamic_dot)
	View centerLayout;
	@ViewInject(R.id.class_management_dot)
	View classLayout;
	@ViewInject(R.id.home_interactive_dot)
	View interactiveLayout;
	@ViewInject(R.id.teacher_assistant_dot)
	View assistantLayout;
	//功能列表适配器
	HomeAdapter adapter;
	//功能列表数据resid
	private int[] iconResIds = {
			R.drawable.icon_18, R.drawable.icon_21, R.drawable.icon_23, R.drawable.icon_27,
			R.drawable.qingjia_icon_03, R.drawable.icon_31, R.drawable.icon_33, R.drawable.icon_35,
			R.drawable.icon_37, R.drawable.icon_39, R.drawable.icon_29, R.drawable.icon_41 };
	//图标资源id
	int[] bannerIconIds = {R.drawable.icon_01, R.drawable.icon_02, R.drawable.icon_03, R.drawable.icon_04, R.drawable.icon_05,
			R.drawable.icon_06, R.drawable.icon_07, R.drawable.icon_08, R.drawable.icon_09, R.drawable.icon_10, R.drawable.icon_11};
	//功能列表数据
	private String[] titles = new String[] { "中心活动", "中心公告", "班级花名册", 
			"课程签到", "请假审批", "学生家生活",
			"在校表现", "家长推荐", "教学计划", "教学百科" };
	//功能列表子项描述数据
	private String[] descriptions = new String[] {"学校中心举办活动了！","学校的公告、通知...", "宝宝安全保障第一位...", 
			"2015年各班出勤情况总概！", "宝宝请假即时审批", "快快乐乐一家亲！",
			"宝宝在校表现，一切尽在掌握...", "介绍给更多好友使用！", "宝宝课程安排预览。", "各种教学资料，供您学习。" };
	//保存功能列表数据源集合
	ArrayList homeItems;
	/**
	 * Feature order read from AccessTokenKeeper. Entry i is the index into titles, descriptions
	 * and iconResIds of the feature shown at row i; buildHomeItems and onItemClick both rely on
	 * it.
	 */
	ArrayList homeArray;
	//计数数组
	int[] counts = new int[13];
	//后台获取到的广告列表
	ArrayList advertList;
	//服务对象
	private ServerDao serverDao;
	//全局用户对象
	private Map userInfo;
	//用户信息
	private String unitId, userId, session, unitType;
	//轮播图URL集合
	private ArrayList urlList;
	//轮播图广告描述信息集合
	private ArrayList strList;
	
	//页面迁移
	Intent intent;
	
	//本类Handler对象
	Handler handler = new HomeHandler(this);

	/**
	 * 数据初始化方法
	 */
	private void initData() {
		
		//注册Action
		registerActionReceiver();
		
		// Every click handler reuses this one Intent, resetting its class and overwriting the
		// currentPosition extra before starting it.
		intent = new Intent();
		//实例化服务对象
		serverDao = new ServerDao(getActivity(), false);
		// 全局信息集合
		userInfo = AccessTokenKeeper.readAccessToken(getActivity());
		//拖拽排序后读取到功能配置数组对象
		homeArray = AccessTokenKeeper.readHomeArray(getActivity());
		
		//用户信息集合：获取相关用户信息
		userId = (String) userInfo.get("USERID");
		session = (String) userInfo.get("SESSION");
		unitId = (String) userInfo.get("unit_id");
		unitType = (String) userInfo.get("unit_type");
		String unitName = (String) userInfo.get("unit_name");
		//实例化功能列表集合
		homeItems = new ArrayList();
		//适配器
		adapter = new HomeAdapter(this);
		//实例化轮播图URL集合
		urlList = new ArrayList();
		//实例化轮播图广告描述信息集合
		strList = new ArrayList();
		//创建轮播图组件
		banner = new BannerView(getActivity(), urlList, strList, bannerListener);
		//将轮播图组件添加到轮播图容器中
		bannerContainer.addView(banner);
		//默认让布局拿到焦点
		bannerContainer.setFocusable(true);
		bannerContainer.setFocusableInTouchMode(true);
		// Focus goes to the banner container when the screen is built, and again after each banner
		// refresh.
		bannerContainer.requestFocus();
		
		//设置动态标题
		if ("Z".equalsIgnoreCase(unitType) || "P".equalsIgnoreCase(unitType)) {
			// A unitType of Z or P, in either letter case, gets the first title. Any other value,
			// including null, gets the second.
			dynamicTitle.setText("中心动态");
		} else {
			dynamicTitle.setText("园所动态");
		}
		
		//创建功能列表集合方法
		buildHomeItems(titles, descriptions);
		//绑定事件
		bindListeners();
		
		//设置标题
		titleText.setText(unitName);
		//从服务端加载广告活动信息列表
		serverDao.getAdvertAndActivityListInfo(userId, session, unitType, unitId, requestListener);
	}
	
	/**
	 * 创建功能列表集合方法
	 * @param titles
	 * @param descriptions
	 */
	private void buildHomeItems(String[] titles, String[] descriptions) {
		// Runs once per title, so homeArray needs at least as many entries as titles (10), and
		// each entry must be a valid index into titles and descriptions. Each row is a
		// three-element list of icon id, title and description; e.g. an entry of 2 at position 0
		// puts icon_23 and 班级花名册 with its description on the first row.
		for (int i = 0; i < titles.length; i++) {
			ArrayList item = new ArrayList();
			//从配置数组中取出功能下标
			int index = (int) homeArray.get(i);
			//iconResIds下标的图片
			item.add(iconResIds[index]);
			//titles下标的标题
			item.add(titles[index]);
			//descriptions下标的描述
			item.add(descriptions[index]);
			homeItems.add(item);
		}
	}
	
	/**
	 * 图片轮播事件监听
	 */
	private BannerItemListener bannerListener = new HomeAdClickListener(this);
	
	//用于图片轮播设置
	final void updateBanner(){
		//设置图片URL和图片描述
		for (int i = 0; i < advertList.size(); i++) {
			// advertList must be assigned before this runs. Element 0 of each advert entry is
			// taken as the image URL and element 2 as the description. The loop appends to the
			// existing lists without clearing them.
			urlList.add((String) ((List) advertList.get(i)).get(0));
			strList.add((String) ((List) advertList.get(i)).get(2));
		}
		
		//设置图片集合
		banner.setUrlList(urlList);
		//设置图片描述集合
		banner.setStrList(strList);
		
		// refresh comes after both lists are handed over, so the banner redraws from the new
		// contents.
		banner.refresh();
		//默认让布局拿到焦点
		bannerContainer.setFocusable(true);
		bannerContainer.setFocusableInTouchMode(true);
		bannerContainer.requestFocus();
	}
	
	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		//点击事件
		centerView.setOnClickListener(this);
		classManageView.setOnClickListener(this);
		interactiveView.setOnClickListener(this);
		assistantView.setOnClickListener(this);
		
		//拖动事件
		dragListView.setDropListener(dropListener);
		//设置适配器
		dragListView.setAdapter(adapter);
		//设置其点击事件
		dragListView.setOnItemClickListener(this);
	}
	
	//拖拽放下事件监听
	private DragSortListView.DropListener dropListener = new HomeDragListener(this);
	
	@Override
	public void onClick(View v) {
		// Each of the four module entries opens its activity on its first tab (currentPosition 0).
		switch (v.getId()) {
		case R.id.ll_centerstate:
			intent.setClass(getActivity(), CenterStateActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case R.id.ll_classmanage:
			intent.setClass(getActivity(), ClassManage3.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case R.id.ll_home_interactive:
			intent.setClass(getActivity(), HomeInteractiveActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case R.id.ll_teacher_assistant:
			intent.setClass(getActivity(), TeacherAssistantActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * initData must run after ViewUtils.inject, because it uses the injected views straight away.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 将我们创建的布局文件作为fragment的UI
		View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
		//View注入
		ViewUtils.inject(this, view);
		//数据初始化
		initData();

		return view;
	}

	@Override
	public void onDestroy() {
		// Stops the data service and unregisters the receiver that initData registered. Both steps
		// assume onCreateView has run, since serverDao is assigned only there.
		super.onDestroy();
		//停止服务
		serverDao.setExit(true);
		// 取消注册Action
		getActivity().unregisterReceiver(navigationReceiver);
	}
	
    /** 
     * ListView选项单击事件
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row is mapped through homeArray back to the feature index, so the right
		// screen opens after the rows are reordered. For example, a feature index of 4 opens
		// ClassManage3 with currentPosition 2.
		switch ((int)homeArray.get(position)) {
		case 0:
			intent.setClass(getActivity(), CenterStateActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case 1:
			intent.setClass(getActivity(), CenterStateActivity.class);
			intent.putExtra("currentPosition", 1);
			startActivity(intent);
			break;
		case 2:
			intent.setClass(getActivity(), ClassManage3.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case 3:
			intent.setClass(getActivity(), ClassManage3.class);
			intent.putExtra("currentPosition", 1);
			startActivity(intent);
			break;
		case 4:
			intent.setClass(getActivity(), ClassManage3.class);
			intent.putExtra("currentPosition", 2);
			startActivity(intent);
			break;
		case 5:
			intent.setClass(getActivity(), HomeInteractiveActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case 6:
			intent.setClass(getActivity(), HomeInteractiveActivity.class);
			intent.putExtra("currentPosition", 1);
			startActivity(intent);
			break;
		case 7:
			intent.setClass(getActivity(), HomeInteractiveActivity.class);
			intent.putExtra("currentPosition", 2);
			startActivity(intent);
			break;
		case 8:
			intent.setClass(getActivity(), TeacherAssistantActivity.class);
			intent.putExtra("currentPosition", 0);
			startActivity(intent);
			break;
		case 9:
			intent.setClass(getActivity(), TeacherAssistantActivity.class);
			intent.putExtra("currentPosition", 1);
			startActivity(intent);
			break;
		case 10:
			intent.setClass(getActivity(), TeacherAssistantActivity.class);
			intent.putExtra("currentPosition", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 服务请求监听器
	 */
	private ServerDao.RequestListener requestListener = new HomeRequestListener(this);
	
	
	/**
	 * 广播接收器
	 */
	private BroadcastReceiver navigationReceiver = new HomeBroadcastReceiver(this);
	
	// 广播注册方法
	protected void registerActionReceiver() {
		// 注册广播Receiver
		IntentFilter filter = new IntentFilter();
		// navigationReceiver receives only these four actions. It is registered on the host
		// activity, so getActivity() must be non-null here.
		filter.addAction("center-action-name");
		filter.addAction("class-manager-action-name");
		filter.addAction("home-interactive-action-name");
		filter.addAction("teacher-assistant-action-name");
		getActivity().registerReceiver(navigationReceiver, filter);
	}

	@Override
	public void onResume() {
		// Posts codes 1002 to 1005 to HomeHandler every time the fragment resumes, so their
		// handling is repeated on each return to this screen.
		super.onResume();
		//向Handler发送更新消息
		handler.sendEmptyMessage(1002); 
		handler.sendEmptyMessage(1003);
		handler.sendEmptyMessage(1004);
		handler.sendEmptyMessage(1005);
	}
}
