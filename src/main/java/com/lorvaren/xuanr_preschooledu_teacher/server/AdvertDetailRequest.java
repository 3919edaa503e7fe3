/*
 * Asks the server for one advert's details: run builds a Hessian proxy of UserLogAPI, fills a map
 * tagged ADVERT_DETAILINFO with the user id, session and advert ID, and passes both to
 * ServerDao.netLink with the stored listener.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class AdvertDetailRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String USERID;
    private final String SESSION;
    private final String ID;
    private final ServerDao.RequestListener mRequestListener;

    AdvertDetailRequest(ServerDao hxServerDao, String USERID, String SESSION,String ID,
                        ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.ID = ID;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            // false keeps replies in Hessian 1 format rather than Hessian 2.
            factory.setHessian2Reply(false);
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            map.put("JUDGEMETHOD","ADVERT_DETAILINFO");
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            map.put("ID",ID);
            // Result handling, including any call to mRequestListener, is left to netLink; run
            // does nothing after it.
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            // Only a malformed URL is caught here; any other exception thrown in the block leaves
            // run.
            e.printStackTrace();
        }
    }
}
