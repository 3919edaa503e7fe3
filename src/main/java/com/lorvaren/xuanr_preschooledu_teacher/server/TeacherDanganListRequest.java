/*
 * Requests TEACHER-DANGAN-LIST from the server for a given BabyID and Classid, sending GETTIMES,
 * the user id and the session with them. run points a Hessian proxy of UserLogAPI at HOST plus the
 * appInfoSelectServer path, fills a HashMap, and leaves the sending and the listener callback to
 * ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherDanganListRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String GETTIMES;
    private final String BabyID;
    private final String Classid;
    private final String USERID;
    private final String SESSION;
    private final ServerDao.RequestListener mRequestListener;

    TeacherDanganListRequest(ServerDao hxServerDao, String GETTIMES, String BabyID, String Classid, String USERID, String SESSION,
                             ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.GETTIMES = GETTIMES;
        this.BabyID = BabyID;
        this.Classid = Classid;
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
            // The proxy is defined with the class loader of mHxServerDao.context, so that field
            // must be non-null before run, or a NullPointerException escapes run.
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            // The map is a plain HashMap, so key order is not kept and a null field is stored as a
            // null entry.
            map.put("JUDGEMETHOD","TEACHER-DANGAN-LIST");
            map.put("GETTIMES",GETTIMES);
            map.put("BabyID",BabyID);
            map.put("Classid",Classid);
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            // A malformed URL is only printed; no request goes out.
            e.printStackTrace();
        }
    }
}
