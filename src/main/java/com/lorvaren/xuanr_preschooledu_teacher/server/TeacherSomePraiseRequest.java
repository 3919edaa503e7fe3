/*
 * Sends a TEACHER-SOMEPRAISE request for the item identified by ID, with the user id and session,
 * through a Hessian UserLogAPI proxy; ServerDao.netLink makes the call and reports to the
 * listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherSomePraiseRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String ID;
    private final String USERID;
    private final String SESSION;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * ID comes before USERID and SESSION here, while several of the other requests put the
     * credentials first.
     */
    TeacherSomePraiseRequest(ServerDao hxServerDao, String ID, String USERID, String SESSION,
                            ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.ID = ID;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            factory.setHessian2Reply(false);
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            // create throws MalformedURLException if HOST plus the path is not a valid URL;
            // nothing is sent in that case.
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            map.put("JUDGEMETHOD","TEACHER-SOMEPRAISE");
            map.put("ID",ID);
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            // The listener is not called on this path.
            e.printStackTrace();
        }
    }
}
