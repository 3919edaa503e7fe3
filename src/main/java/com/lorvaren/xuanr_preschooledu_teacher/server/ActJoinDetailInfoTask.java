/*
 * Sends an ACT-JOINDETAILINFO request for one activity and one page through a Hessian proxy of
 * UserLogAPI at the appInfoSelectServer path under SystemParams.HOST. Arguments are held in final
 * fields from construction. Each run makes its own factory and proxy, builds the map, and leaves
 * the call and the listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ActJoinDetailInfoTask implements Runnable {
	private final ServerDao dao;
	private final String id;
	private final String page;
	private final String username;
	private final String session;
	private final ServerDao.RequestListener listener;
	
	ActJoinDetailInfoTask(ServerDao this_,String id, String page, String username,
			String session, ServerDao.RequestListener listener) {
		this.dao = this_;
		this.id=id;
		this.page=page;
		this.username=username;
		this.session=session;
		this.listener=listener;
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
			Map<String,Object> maps=new HashMap<String,Object>();
			maps.put("JUDGEMETHOD", "ACT-JOINDETAILINFO");
			// The activity ID goes under lowercase activity_id, unlike the upper-case keys beside
			// it. Map keys are case-sensitive, so keep each spelling.
			maps.put("activity_id", id);
			maps.put("GETTIMES", page);
			maps.put("USERID", username);
			maps.put("SESSION", session);
			dao.netLink(api, maps, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
