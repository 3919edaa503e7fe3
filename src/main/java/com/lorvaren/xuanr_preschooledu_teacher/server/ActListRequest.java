/*
 * Packs a unit id, unit type, GETTIMES value and the user's id and session into a parameter map
 * tagged ACT-LISTINFO, and hands it with a Hessian proxy of UserLogAPI to ServerDao.netLink. Each
 * run builds a new proxy factory and map, and the fields are final and set only in the
 * constructor, so run can be called more than once.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Runnable so the caller can hand the blocking call in run to a thread or executor.
 */
class ActListRequest implements Runnable {
    final ServerDao mHxServerDao;
    private final String unit_id;
    private final String unit_type;
    private final String GETTIMES;
    private final String USERID;
    private final String SESSION;
    private final ServerDao.RequestListener mRequestListener;

    ActListRequest(ServerDao hxServerDao, String unit_id, String unit_type, String GETTIMES, String USERID,
                   String SESSION,ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.unit_id = unit_id;
        this.unit_type = unit_type;
        this.GETTIMES = GETTIMES;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.mRequestListener = listener;
    }

    @Override
    public void run() {
        HessianProxyFactory factory = new HessianProxyFactory();
        try {
            factory.setHessian2Reply(false);
            // Both timeouts are in milliseconds: 20000L allows 20 seconds to connect and 20
            // seconds to read the reply.
            factory.setConnectTimeout(20000L);
            factory.setReadTimeout(20000L);
            // create only builds a local proxy; it throws MalformedURLException, before any
            // request is sent, when HOST plus this path is not a valid URL.
            UserLogAPI api= (UserLogAPI) factory.create(UserLogAPI.class,
                    SystemParams.HOST + "/XuanR_PreSchoolEduApp_Server/appInfoSelectServer", mHxServerDao.context.getClassLoader());
            Map<String, Object> map=new HashMap<>();
            // JUDGEMETHOD selects the server operation; every key is sent exactly as spelled here,
            // case included.
            map.put("JUDGEMETHOD","ACT-LISTINFO");
            map.put("unit_id",unit_id);
            map.put("unit_type",unit_type);
            map.put("GETTIMES",GETTIMES);
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            // On a bad URL the trace is printed and netLink is skipped, so the listener gets no
            // callback from this run.
            e.printStackTrace();
        }
    }
}
