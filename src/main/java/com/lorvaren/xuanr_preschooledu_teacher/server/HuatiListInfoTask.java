/*
 * Sends a TEACHER-HUATILEINFO request with a TYPE and an ID through a Hessian proxy of UserLogAPI
 * at the appInfoSelectServer path under SystemParams.HOST. Fields are fixed in the constructor.
 * Run builds a fresh factory and proxy, fills a HashMap with the tag, user, session, TYPE and ID,
 * and passes it with the listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class HuatiListInfoTask implements Runnable {

	private final ServerDao dao;
	private final String userid;
	private final String session;
	private final String type;
	private final ServerDao.RequestListener listener;
	private final String id;
	/**
	 * Here type comes before id in the argument list. Both are Strings, so swapping them still
	 * compiles.
	 */
	HuatiListInfoTask(ServerDao this_,String userid, String session, String type,
			String id, ServerDao.RequestListener listener) {
		this.dao = this_;
		this.userid = userid;
		this.session = session;
		this.type = type;
		this.id = id;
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
			Map<String, Object> maps=new HashMap<String,Object>();
			maps.put("JUDGEMETHOD", "TEACHER-HUATILEINFO");
			maps.put("USERID", userid);
			maps.put("SESSION", session);
			maps.put("TYPE", type);
			maps.put("ID", id);
			dao.netLink(api, maps, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
