/*
 * Fetches information for one circle entry: run sends the id and type, with the user id and
 * session, under the TEACHER-GETCIRCLEINFO method through a Hessian UserLogAPI proxy handed to
 * ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherGetCircleInfoRequest implements Runnable {
    final ServerDao mHxServerDao;
    /**
     * Sent under the upper-case key ID, not the field's own name; type likewise goes out as TYPE.
     */
    private final String id;
    private final String type;
    private final String USERID;
    private final String SESSION;
    private final ServerDao.RequestListener mRequestListener;

    TeacherGetCircleInfoRequest(ServerDao hxServerDao, String id, String type, String USERID, String SESSION,
                             ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.id = id;
        this.type = type;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            factory.setHessian2Reply(false);
            // Each run makes a new factory, so these 20-second limits apply per request and are
            // not shared with other request classes.
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            map.put("JUDGEMETHOD","TEACHER-GETCIRCLEINFO");
            map.put("ID",id);
            map.put("TYPE",type);
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            // A bad URL is only printed, and the listener gets nothing.
            e.printStackTrace();
        }
    }
}
