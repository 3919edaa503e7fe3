package com.lorvaren.xuanr_preschooledu_teacher.teacherassistant;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.lorvaren.xuanr_preschooledu_teacher.dialog.LoadingDialog;
import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.server.DaoException;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_teacher.server.ServerDao.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shows one item picked by the "baikeid" and "type" extras. The type chooses both which request is
 * sent and how the reply is parsed.
 */
public class Baikeinfo extends Activity implements OnItemClickListener {

	private View loadingView;
	boolean hasLoaded;
	LoadingDialog loadingDialog;
	private Map tokenInfo;
	private String sessionId,userId,baikeId;
	TextView titleView,timeView,sourceView;
	private LinearLayout shareLayout;
	
	private View headerView;
	
	private ListView listView;
	ArrayList items;
	BaikeInfoAdapter adapter;
	
	private ServerDao serverDao;
	
	ArrayList images,relatedItems;
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.listView);
		shareLayout = (LinearLayout)findViewById(R.id.shareLayout);
		adapter = new BaikeInfoAdapter(this);
		items = new ArrayList();
		
		headerView = getLayoutInflater().inflate(R.layout.baikeinfo_head_layout, null);
		listView.addHeaderView(headerView);
		
		titleView = (TextView)headerView.findViewById(R.id.titleTextView);
		sourceView = (TextView)headerView.findViewById(R.id.sourceTextView);
		timeView = (TextView)headerView.findViewById(R.id.timeTxtView);
		
		loadingView = findViewById(R.id.loadingView);
	}
	
	private void bindListeners(){
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		shareLayout.setOnClickListener(new BaikeInfoBackListener(this));
		loadingView.setOnClickListener(new BaikeInfoShareClickListener(this));
	}
	
	/**分享内容
	 * 
	 */
	
	String shareText="这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	String shareImageUrl="http://share.example/wp-content/uploads/2014/02/10060381306b675f5c5.jpg";
	String shareTitle="示例公司";
	String shareUrl="www.baidu.com";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.baikeinfo_activity_layout);
		serverDao = new ServerDao(this,false);
		
		baikeId = getIntent().getStringExtra("baikeid");
		type = getIntent().getStringExtra("type");
		
		// firstLoad makes the first 1001 message hide the loading view. Failures count too, so the
		// view is hidden on error as well.
		firstLoad=true;
		hasLoaded = true;
		
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(Baikeinfo.this);
		
		initViews();
		bindListeners();
		
		tokenInfo = AccessTokenKeeper.readAccessToken(getApplicationContext());
		sessionId = (String) tokenInfo.get("SESSION");
		userId = (String) tokenInfo.get("USERID");
		// Only "baike", "AD" and "zixun" send a request. Any other type leaves the header and list
		// empty, with no toast.
		if("baike".equals(type)){
			serverDao.getTecherKnowledgeDetailInfo(baikeId, userId, sessionId, requestListener);
		}
		else if("AD".equals(type)){
			serverDao.getBusinssAdvertDetailInfo(userId, sessionId, baikeId, requestListener);
		}else if("zixun".equals(type)){
			//加载进度
			loadingView.setVisibility(View.VISIBLE);
			
			serverDao.getTeacherZiXunListInfo(userId, sessionId, baikeId, requestListener);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);

		ShareSDK.stopSDK(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		
	}

	/**--------------------------------------------------------------
	 * 
	 * 访问网络后返回的数据处理;
	 *---------------------------------------------------------------
	 */
	String type;
	/**
	 * Every callback posts 1001 to the handler. A null obj means the request failed and produces a
	 * toast. A JSONException here posts nothing, so the loading view stays and no toast appears.
	 */
	private RequestListener requestListener = new RequestListener() {

		@Override
		public void onComplete(String response) {
			
			JSONArray jsonArray;
			try {
			
				jsonArray=new JSONArray(response);
				JSONObject jsonObject=jsonArray.getJSONObject(0);
				JSONArray jsonArray2=jsonObject.getJSONArray("data");
				// For these types the item sits at response[0].data[0].data[0]. For the others it
				// sits at response[0].data[0].
				if("zixun".equals(type)||"advert".equals(type)){
					jsonObject=jsonArray2.getJSONObject(0);
					jsonArray2=jsonObject.getJSONArray("data");
					jsonObject=jsonArray2.getJSONObject(0);
				}else{
					jsonObject=jsonArray2.getJSONObject(0);
				}
				
				Message msg=new Message();
				msg.what=1001;
				msg.obj=jsonObject;
				
				handler.sendMessage(msg);
			} catch (JSONException e) {}
			
		}

		@Override
		public void onIOException(IOException e) {
			Message msg=new Message();
			msg.what=1001;msg.obj=null;
			handler.sendMessage(msg);
		}

		@Override
		public void onError(DaoException e) {
			Message msg=new Message();
			msg.what=1001;msg.obj=null;
			handler.sendMessage(msg);
		}
	};
	
	
	boolean firstLoad;
	/**
	 * Created on the main thread with the activity, so handleMessage may touch views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				if(firstLoad){
					hasLoaded = true;
					loadingView.setVisibility(View.GONE);
					firstLoad = false;
				}
				if(msg.obj != null){
					
					JSONObject object = (JSONObject) msg.obj;
					
					//标题
					String title ="";
					//作者
					String author = "";
					//发布时间
					String reatDate = "";
					//文档ID
					String meansId="";
					//内容
					String content = "";
					//相关链接
					String relatedLinks ="";
					//图片
					String imgLink = "";
					
					try {
						
						if("baike".equals(type)){
							
							title = object.getString("title");
							author = object.getString("from");
							// Keeps the first ten characters, e.g. "2014-02-10 08:30:00" becomes
							// "2014-02-10". The value must be at least ten characters long.
							reatDate = object.getString("update_time").substring(0, 10);
							content = object.getString("content");
							if(!object.isNull("samename")){
								relatedLinks = object.getString("samename");		
							}
							
							
						}else if("AD".equals(type)){
							//广告
							JSONObject AD_contentObject;
							// The AD "content" field is itself a JSON string and is parsed a
							// second time.
							AD_contentObject = new JSONObject(object.getString("content"));
							
							title = object.getString("title");
							//作者
							author = "";
							//发布时间
							reatDate = object.getString("addtime").substring(0, 10);
							//文档id
							meansId = object.getString("weburl");
							//内容
							content = AD_contentObject.getString("adcontent");
							//相关链接
							relatedLinks ="";
							//图片
							imgLink = "";
							
						}else{
							JSONArray cont=object.getJSONArray("cont");
							JSONObject contObject=cont.getJSONObject(0);
							JSONArray mean=contObject.getJSONArray("mean");
							JSONObject meanObject=mean.getJSONObject(0);
							JSONArray sareImgs=null;
							JSONArray wenList=null;
							JSONObject contentObject=meanObject.getJSONObject("contents");
							wenList=contentObject.getJSONArray("meaning");
							
							title = object.getString("cont_title");
							//作者
							author = object.getString("cont_author");
							//发布时间
							reatDate = contObject.getString("_date");
							//文档id
							meansId = meanObject.getString("_id");
							//内容
							for(int j=wenList.length()-1;j>=0;j--){
								JSONObject wenObject=wenList.getJSONObject(j);
								// This local type shadows the activity's type field inside the
								// loop.
								String type="";
								String textIndex="";
								// The lookup does not depend on z. After the loop, type is the
								// entry's "type", and textIndex is its "index" only when the type
								// is "0".
								for(int z=0;z<wenObject.length();z++){
									type=wenObject.getString("type");
									if("0".equals(type)){
										textIndex=wenObject.getString("index");
										break;
									}
								}
								
								// "type" must be a numeric string. Only type 0 contributes text,
								// which is read from meanObject under the key held in "index".
								switch (Integer.parseInt(type)) {
								case 0:
									String text=meanObject.getString(textIndex);
								
									content +=text+"\n";
									break;
								case 1:
									break;
								default:
									break;
								}
							}
							//相关链接
							sareImgs=object.getJSONArray("img");
							JSONObject linkObject=sareImgs.getJSONObject(0);
							relatedLinks = linkObject.getString("link");
							//图片
							imgLink = "";
							
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					//显示标题
					titleView.setText(title);
					//显示作者
					sourceView.setText(author);
					//显示发布时间
					timeView.setText(reatDate);
					//将文档ID,分享title,相关链接,内容,图片加入数据集合,
					adapter.addNewItem(meansId);
					adapter.addNewItem(title);
					adapter.addNewItem(relatedLinks);
					adapter.addNewItem(content);
					adapter.addNewItem(imgLink);
					adapter.notifyDataSetChanged();
				}else{
					Toast.makeText(getApplicationContext(), "网络异常，得到的数据为空", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	
	@Override
	protected void onResume() {
		super.onResume();

		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	
}
