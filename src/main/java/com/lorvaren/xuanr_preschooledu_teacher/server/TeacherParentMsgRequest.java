/*
 * Sends a TEACHER-PARENTMSG request that names a parent by PARENTID and carries nickname, birthday
 * and teachername strings, along with the user id and session. run creates the Hessian UserLogAPI
 * proxy, fills the map, and lets ServerDao.netLink make the call and notify the listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherParentMsgRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String USERID;
    private final String SESSION;
    private final String PARENTID;
    private final String nickname;
    private final String birthday;
    private final String teachername;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * Takes six String arguments after the DAO, all of one type, so the compiler does not check
     * their order at call sites.
     */
    TeacherParentMsgRequest(ServerDao hxServerDao, String USERID, String SESSION,String PARENTID,
    String nickname,String birthday,String teachername,
                            ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.PARENTID = PARENTID;
        this.nickname = nickname;
        this.birthday = birthday;
        this.teachername = teachername;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            factory.setHessian2Reply(false);
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            // A new proxy is built on every run from HOST plus the fixed servlet path.
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            map.put("JUDGEMETHOD","TEACHER-PARENTMSG");
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            map.put("PARENTID",PARENTID);
            // nickname, birthday and teachername are sent as given, with no formatting or checks;
            // a null becomes a null map value.
            map.put("nickname",nickname);
            map.put("birthday",birthday);
            map.put("teachername",teachername);
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
