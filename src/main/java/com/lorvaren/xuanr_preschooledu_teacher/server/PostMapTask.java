/*
 * Sends a map built by the caller through a Hessian proxy of UserLogAPI at the appInfoSelectServer
 * path under SystemParams.HOST. Nothing is added here, so any JUDGEMETHOD, USERID or SESSION entry
 * must already be in the map.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.Map;

class PostMapTask implements Runnable {

	private final ServerDao dao;
	private final Map map;
	private final ServerDao.RequestListener listener;

	PostMapTask(ServerDao this_,Map map, ServerDao.RequestListener listener) {
		this.dao = this_;
		// Only the reference is stored, so any change the caller makes to the map before run
		// executes is sent too.
		this.map=map;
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
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
