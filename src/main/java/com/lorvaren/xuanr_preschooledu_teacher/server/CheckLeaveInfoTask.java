/*
 * Sends a TEACHER-CHECKLEAVEINFO request that carries an ID together with answer and flag strings.
 * It goes through a Hessian proxy of UserLogAPI at the appInfoSelectServer path under
 * SystemParams.HOST. Each run makes a new factory and proxy, fills the map and hands it with the
 * listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class CheckLeaveInfoTask implements Runnable {
	private final ServerDao dao;
	private final String userid;
	private final String session;
	private final ServerDao.RequestListener listener;
	private final String id;
	private final String answer;
	private final String flag;
	/**
	 * The parameter order is userid, session, id, answer, flag. All of them are Strings, so a call
	 * with swapped arguments still compiles and sends the wrong values.
	 */
	CheckLeaveInfoTask(ServerDao this_,String userid, String session,
			String id,String answer,String flag, ServerDao.RequestListener listener) {
		this.dao = this_;
		this.userid = userid;
		this.session = session;
		this.id = id;
		this.answer=answer;
		this.flag=flag;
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
			map.put("JUDGEMETHOD", "TEACHER-CHECKLEAVEINFO");
			map.put("USERID", userid);
			map.put("SESSION", session);
			map.put("ID", id);
			map.put("answer", answer);
			map.put("flag", flag);
			dao.netLink(api, map, listener);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
