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
		this.map=map;
		this.listener = listener;
	}

	@Override
	public void run() {
		HessianProxyFactory incar = new HessianProxyFactory();
		try {
			incar.setHessian2Reply(false);
			incar.setConnectTimeout(20000L);
			incar.setReadTimeout(20000L);
			UserLogAPI log = (UserLogAPI) incar.create(UserLogAPI.class,
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context
							.getClassLoader());
			dao.netLink(log, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
