/*
 * Submits a TEACHER-SUGGEST request holding the SUGGEST text together with unit_id, class_id, the
 * user id and the session. run builds the Hessian UserLogAPI proxy and the parameter map and hands
 * both, with the listener, to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherSuggestRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String USERID;
    private final String SESSION;
    private final String SUGGEST;
    private final String unit_id;
    private final String class_id;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * Argument order is USERID, SESSION, SUGGEST, unit_id, class_id; the class key sent is
     * class_id, not the Classid used in the dangan requests.
     */
    TeacherSuggestRequest(ServerDao hxServerDao, String USERID, String SESSION,String SUGGEST,String unit_id,String class_id,
                          ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.SUGGEST = SUGGEST;
        this.unit_id = unit_id;
        this.class_id = class_id;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            factory.setHessian2Reply(false);
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            map.put("JUDGEMETHOD","TEACHER-SUGGEST");
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            // SUGGEST goes into the map unchanged, so an empty or null value is still sent.
            map.put("SUGGEST",SUGGEST);
            map.put("unit_id",unit_id);
            map.put("class_id",class_id);
            // The call, and the callback to mRequestListener, both happen in netLink.
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
