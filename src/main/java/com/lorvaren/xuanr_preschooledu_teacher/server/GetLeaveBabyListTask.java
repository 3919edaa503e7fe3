/*
 * Sends a TEACHER-GETLEAVE-BABYLIST request for one page number through a Hessian proxy of
 * UserLogAPI at the appInfoSelectServer path under SystemParams.HOST. The constructor stores the
 * user ID, session, page string and listener. Run builds a fresh factory and proxy, puts the
 * values in a map and hands it to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class GetLeaveBabyListTask implements Runnable {

	private final ServerDao dao;
	private final String userid;
	private final String session;
	private final String pages;
	private final ServerDao.RequestListener listener;

	GetLeaveBabyListTask(ServerDao this_,String userid, String session,
			String pages, ServerDao.RequestListener listener) {
		this.dao = this_;
		this.userid = userid;
		this.session = session;
		this.pages = pages;
		this.listener = listener;
	}

	@Override
	public void run() {
		HessianProxyFactory factory = new HessianProxyFactory();
		try {
			factory.setHessian2Reply(false);
			factory.setConnectTimeout(20000L);
			// The connect and read limits are each 20000 ms, that is 20 seconds.
			factory.setReadTimeout(20000L);
			UserLogAPI api = (UserLogAPI) factory.create(UserLogAPI.class,
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context.getClassLoader());
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("JUDGEMETHOD", "TEACHER-GETLEAVE-BABYLIST");
			map.put("USERID", userid);
			map.put("SESSION", session);
			map.put("GETTIMES", pages);
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
