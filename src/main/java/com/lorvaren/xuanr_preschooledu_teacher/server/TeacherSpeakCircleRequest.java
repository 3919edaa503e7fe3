/*
 * Posts a TEACHER-SPEAKCIRCLE request carrying a circle entry's ids, author fields, type and
 * content strings, headpicture and two raw lists, along with the user id and session. The
 * constructor only stores the twelve strings and two lists. run creates a Hessian UserLogAPI
 * proxy, copies every field into a HashMap under a key equal to the field's name, and hands the
 * proxy, map and listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class TeacherSpeakCircleRequest implements Runnable{
    final ServerDao mHxServerDao;
    private final String USERID;
    private final String SESSION;
    private final String ID;
    private final String above_id;
    private final String circle_id;
    private final String author_id;
    private final String author_name;
    private final String type;
    private final String contenttype;
    private final String content;
    private final String mantype;
    private final String headpicture;
    /**
     * The raw ArrayList references are stored as given, with no copy, so any change the caller
     * makes before run is what gets sent.
     */
    private final ArrayList baby_picjpg;
    private final ArrayList baby_picbyte;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * Twelve String parameters in a fixed order; the compiler cannot catch two that are swapped at
     * a call site.
     */
    TeacherSpeakCircleRequest(ServerDao hxServerDao, String USERID, String SESSION,String ID,
                              String above_id, String circle_id,
                              String author_id, String author_name,
                              String type,String contenttype,String content,String mantype,
                              String headpicture, ArrayList baby_picjpg,
                              ArrayList baby_picbyte, ServerDao.RequestListener listener) {
        this.mHxServerDao = hxServerDao;
        this.USERID = USERID;
        this.SESSION = SESSION;
        this.ID = ID;
        this.above_id = above_id;
        this.circle_id = circle_id;
        this.author_id = author_id;
        this.author_name = author_name;
        this.type = type;
        this.contenttype = contenttype;
        this.content = content;
        this.mantype = mantype;
        this.headpicture = headpicture;
        this.baby_picjpg = baby_picjpg;
        this.baby_picbyte = baby_picbyte;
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
            map.put("JUDGEMETHOD","TEACHER-SPEAKCIRCLE");
            map.put("USERID",USERID);
            map.put("SESSION",SESSION);
            map.put("ID",ID);
            map.put("above_id",above_id);
            map.put("circle_id",circle_id);
            map.put("author_id",author_id);
            map.put("author_name",author_name);
            map.put("type",type);
            map.put("contenttype",contenttype);
            map.put("content",content);
            map.put("mantype",mantype);
            map.put("headpicture",headpicture);
            // The lists go into the map as list objects without conversion, so their element types
            // decide how Hessian serializes them.
            map.put("baby_picjpg",baby_picjpg);
            map.put("baby_picbyte",baby_picbyte);
            // Everything after the map is built, including the callback, happens in netLink.
            mHxServerDao.netLink( api, map,mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
