/*
 * Sends one ACT-DETAILINFO request for a single activity ID through a Hessian proxy of UserLogAPI
 * bound to the appInfoSelectServer path under SystemParams.HOST. The constructor only stores its
 * arguments. Each call to run builds a new factory and proxy, fills the request map and hands the
 * proxy, map and listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ActDetailInfoTask implements Runnable {

	private final ServerDao dao;
	private final String id;
	private final String username;
	private final String session;
	private final ServerDao.RequestListener listener;

	ActDetailInfoTask(ServerDao this_,String id, String username, String session,
			ServerDao.RequestListener listener) {
		this.dao = this_;
		this.id=id;
		this.username=username;
		this.session=session;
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
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context
							.getClassLoader());
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("JUDGEMETHOD", "ACT-DETAILINFO");
			map.put("ID", id);
			map.put("USERID", username);
			map.put("SESSION", session);
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			// A malformed host URL only prints the stack trace, and the listener is not called
			// from this method.
			e.printStackTrace();
		}
	}
}
