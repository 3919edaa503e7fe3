/*
 * Sends a TEACHER-UPDATEPICTUR request carrying FILEPIX and INPUTBYTE strings through a Hessian
 * proxy of UserLogAPI at the appInfoSelectServer path under SystemParams.HOST. The constructor
 * stores the values. Run builds a fresh factory, proxy and map each time and hands them with the
 * listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class UpdatePictureTask implements Runnable {

	private final ServerDao dao;
	private final String userid;
	private final String session;
	private final String filepix;
	/**
	 * This field is a String, not a byte array, so any byte content must reach this task already
	 * encoded as text.
	 */
	private final String inputbyte;
	private final ServerDao.RequestListener listener;
	
	UpdatePictureTask(ServerDao this_,String userid, String session, String filepix,
			String inputbyte, ServerDao.RequestListener listener) {
		this.dao = this_;
		this.userid = userid;
		this.session = session;
		this.filepix = filepix;
		this.inputbyte = inputbyte;
		this.listener = listener;
	}

	@Override
	public void run() {
		HessianProxyFactory factory = new HessianProxyFactory();
		try {
			factory.setHessian2Reply(false);
			factory.setConnectTimeout(20000L);
			factory.setReadTimeout(20000L);
			UserLogAPI api = (UserLogAPI) factory.create(UserLogAPI.class,
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context.getClassLoader());
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("USERID", userid);
			map.put("SESSION", session);
			map.put("FILEPIX", filepix);
			map.put("INPUTBYTE", inputbyte);
			// Putting JUDGEMETHOD last makes no difference, because HashMap keeps no insertion
			// order.
			map.put("JUDGEMETHOD", "TEACHER-UPDATEPICTUR");
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
