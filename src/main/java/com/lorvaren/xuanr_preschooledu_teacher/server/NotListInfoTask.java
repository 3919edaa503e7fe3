/*
 * Sends a NOT-LISTINFO request carrying a unit ID, a unit type and a page string through a Hessian
 * proxy of UserLogAPI at the appInfoSelectServer path under SystemParams.HOST. Each run makes its
 * own factory, proxy and map and passes them with the listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class NotListInfoTask implements Runnable {
	private final ServerDao dao;
	private final String unitid;
	private final String unittype;
	private final String page;
	private final String username;
	private final String session;
	private final ServerDao.RequestListener listener;
	
	NotListInfoTask(ServerDao this_,String unitid,String unittype,String page,String username,String session,ServerDao.RequestListener listener){
		this.dao = this_;
		this.unitid=unitid;
		this.unittype=unittype;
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
					SystemParams.HOST + "/app_server/appInfoSelectServer", dao.context
							.getClassLoader());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("JUDGEMETHOD", "NOT-LISTINFO");
			// The keys unit_id and unit_type are lowercase with underscores, while USERID and
			// SESSION are upper case. Keep each spelling, because map keys are case-sensitive.
			map.put("unit_id", unitid);
			map.put("unit_type", unittype);
			map.put("GETTIMES", page);
			map.put("USERID", username);
			map.put("SESSION", session);
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

}
