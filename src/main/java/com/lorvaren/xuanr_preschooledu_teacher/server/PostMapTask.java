package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.a.e;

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
		e incar = new e();
		try {
			incar.a(false);
			incar.a(20000L);
			UserLogAPI log = (UserLogAPI) incar.a(UserLogAPI.class,
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context
							.getClassLoader());
			dao.netLink(log, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
