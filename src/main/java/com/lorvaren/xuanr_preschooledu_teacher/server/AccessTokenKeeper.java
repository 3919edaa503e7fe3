/*
 * Persists login, profile, account and notification preferences in several SharedPreferences files
 * through static read/write pairs. Session and profile strings live in "userinfo". The
 * do-not-disturb, sound and vibration switches and a ringtone uri live in "setting". Saved
 * credentials go to "userinfoaccount", a separate flag to "userinfo_flag", and the home item order
 * to "home_position". Each writer opens an editor and commits synchronously, so a read right after
 * a write sees the new value. Readers substitute defaults for absent keys and, apart from
 * readHomeArray, return null or a fixed default when the context is null.
 */
package com.lorvaren.xuanr_preschooledu_teacher.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccessTokenKeeper {
    /**
     * 清空
     */
    public static void clear(Context context) {
        // Only the "userinfo" and "setting" files are wiped, so the home order, the saved account
        // and the "userinfo_flag" flag survive a clear.
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("userinfo", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            
            SharedPreferences pref1 = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            editor = pref1.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * 读取Token
     */
    public static Map readAccessToken(Context context) {
        // Returns null for a null context; otherwise every key is present, with "" for anything
        // never stored. USERID comes from writeUserId and headimg_str from writeHeadImg, since
        // writeAccessToken stores neither.
        Map tokenMap = null;
        if (context != null) {
        	tokenMap = new HashMap();
            SharedPreferences pref = context
                    .getSharedPreferences("userinfo", Context.MODE_APPEND);
            tokenMap.put("SESSION", pref.getString("SESSION", ""));
            tokenMap.put("USERID", pref.getString("USERID", ""));
            tokenMap.put("nick_name", pref.getString("nick_name",""));
            tokenMap.put("name", pref.getString("name",""));
            tokenMap.put("class_id", pref.getString("class_id",""));
            
            tokenMap.put("all_flower", pref.getString("all_flower",""));
            tokenMap.put("now_flower", pref.getString("now_flower",""));
            tokenMap.put("headpicture", pref.getString("headpicture",""));
            
            tokenMap.put("unit_type", pref.getString("unit_type",""));
            tokenMap.put("unit_id", pref.getString("unit_id",""));
            tokenMap.put("unit_name", pref.getString("unit_name",""));
            tokenMap.put("signup_name", pref.getString("signup_name",""));
            tokenMap.put("headimg_str", pref.getString("headimg_str",""));
        }
        return tokenMap;
    }
    /**
     * 保持Token
     */
    public static void writeAccessToken(Context context, Map tokenMap) {
        // Only the listed keys are overwritten, and others such as USERID and headimg_str keep
        // their values. Each value must be a String or absent, or the cast throws
        // ClassCastException.
        if (context != null && tokenMap != null) {
            SharedPreferences prefs = context.getSharedPreferences("userinfo",
                    Context.MODE_APPEND);
            Editor editor = prefs.edit();
            editor.putString("SESSION", (String) tokenMap.get("SESSION"));
            editor.putString("nick_name", (String) tokenMap.get("nick_name"));
            editor.putString("name", (String) tokenMap.get("name"));
            editor.putString("class_id", (String) tokenMap.get("class_id"));
            
            editor.putString("all_flower", (String) tokenMap.get("all_flower"));
            editor.putString("now_flower", (String) tokenMap.get("now_flower"));
            editor.putString("headpicture", (String) tokenMap.get("headpicture"));
            
            editor.putString("unit_type", (String) tokenMap.get("unit_type"));
            editor.putString("unit_id", (String) tokenMap.get("unit_id"));
            editor.putString("signup_name", (String) tokenMap.get("signup_name"));
            editor.putString("unit_name", (String) tokenMap.get("unit_name"));
            
            editor.commit();
        }
    }

    /**
     * 读取userid
     */
    public static String readUserID(Context context) {
        // A null context yields null, while a context with no stored id yields "", so callers have
        // to check for both.
        String userid = null;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("userinfo", Context.MODE_APPEND);
            userid = pref.getString("USERID", "");
        }
        return userid;
    }

    public static void writeUserId(Context context, String UserID) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("userinfo",
                    Context.MODE_APPEND);
            Editor editor = prefs.edit();
            editor.putString("USERID", UserID);
            editor.commit();
        }
    }


    
    public static ArrayList readHomeArray(Context context) {
    	// Always yields 15 positions, each defaulting to its own index, so with nothing stored the
    	// list is 0..14. After writeHomeArray with [3,0,1] it reads 3,0,1,3,4,...,14, because
    	// unwritten slots fall back to their index. Unlike the other readers, it does not check
    	// the context for null.
    	ArrayList guards = new ArrayList();
        SharedPreferences sp = context.getSharedPreferences("home_position",context.MODE_APPEND);
        for (int i = 0; i < 15; i++) {
        	int key = i;
        	int defValue = i;
            guards.add(sp.getInt(key + "", defValue));
        }
        return guards;
    	
    }
    
    public static void writeHomeArray(Context context, ArrayList<Integer> homeIndex) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("home_position",Context.MODE_APPEND);
            Editor editor = prefs.edit();
            // Keys are the string indexes "0","1",... Slots beyond the list's size keep whatever
            // was stored before, and entries past index 14 are written under keys that
            // readHomeArray never reads.
            for (int i = 0; i < homeIndex.size(); i++) {
                editor.putInt(i+"", homeIndex.get(i));
            }
            editor.commit();
        }
    }
    
    public static void writeDisturb(Context context, boolean boolDis) {
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putBoolean("disturbboolean", boolDis);
            editor.commit();
        }
    }
    public static boolean readDisturb(Context context) {
        // A null context yields true, while a context with the key unset yields false.
        boolean result = true;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            
            result = pref.getBoolean("disturbboolean", false);
        }
        return result;
    }
    public static void writeMute(Context context, boolean boolMute) {
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putBoolean("soundboolean", boolMute);
            editor.commit();
        }
    }
    
    public static boolean readMute(Context context) {
        // As in readDisturb, a null context gives true but an unset key gives false.
        boolean re = true;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            
            re = pref.getBoolean("soundboolean", false);
            
        }
        return re;
        
    }
    
    public static void writeShake(Context context, boolean boolShake) {
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putBoolean("shakeboolean", boolShake);
            editor.commit();
        }
    }
    
    public static boolean readShake(Context context) {
        // Here both the null-context result and the unset default are true.
        boolean re = true;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            
            re = pref.getBoolean("shakeboolean", true);
            
        }
        return re;
        
    }
    
    
    public static void writeAccount(Context context, Map tokenMap) {
        if (context != null && tokenMap != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("userinfoaccount", Context.MODE_APPEND);
            Editor editor = pref.edit();
            // tokenMap must hold a Boolean under FLAG. A missing entry throws NullPointerException
            // when unboxed, and a non-Boolean value throws ClassCastException.
            editor.putString("USERID", (String) tokenMap.get("USERID"));
            editor.putString("PASSWORD", (String) tokenMap.get("PASSWORD"));
            editor.putBoolean("FLAG", (Boolean) tokenMap.get("FLAG"));
            editor.commit();
        }
    }
    
    public static Map readAccount(Context context) {
        // FLAG comes back as a Boolean object defaulting to false, and USERID and PASSWORD come
        // back as "" when absent; a null context gives null.
        Map tokenMap = null;
        if (context != null) {
            tokenMap = new HashMap();
            SharedPreferences pref = context
                    .getSharedPreferences("userinfoaccount", Context.MODE_APPEND);
            tokenMap.put("USERID", pref.getString("USERID", ""));
            tokenMap.put("PASSWORD", pref.getString("PASSWORD", ""));
            tokenMap.put("FLAG", pref.getBoolean("FLAG", false));
        }
        return tokenMap;
    }
    
    public static void writeFlag(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("userinfo_flag", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putBoolean("FLAG", flag);
            editor.commit();
        }
    }
    
    
    
    public static Boolean readFlag(Context context) {
        // This flag lives in its own file and is independent of the FLAG that writeAccount stores
        // in "userinfoaccount".
        boolean tokenMap = false;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("userinfo_flag", Context.MODE_APPEND);
            tokenMap = pref.getBoolean("FLAG", false);
        }
        return tokenMap;
    }

    public static void writeSound(Context context, String u) {
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putString("uri", u);
            editor.commit();
        }
    }
    public static String readSound(Context context) {
        // A null context gives null, and an unset uri gives "".
        String userid = null;
        if (context != null) {
            SharedPreferences pref = context
                    .getSharedPreferences("setting", Context.MODE_APPEND);
            userid = pref.getString("uri", "");
        }
        return userid;
    }
    
    public static void writeHeadImg(Context context, String headimg) {
        // Unlike the other writers, this one has no null check on the context, so the caller must
        // pass a non-null one. readAccessToken returns this value under headimg_str.
        SharedPreferences prefs = context.getSharedPreferences("userinfo",
                Context.MODE_APPEND);
        Editor editor = prefs.edit();
        editor.putString("headimg_str", headimg);
        editor.commit();
    }
    
    public static void writeHeadUrl(Context context, String headurl) {
        // Writes the same headpicture key that writeAccessToken sets, so whichever commits last
        // decides the stored value.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("userinfo",
                    Context.MODE_APPEND);
            Editor editor = prefs.edit();
            editor.putString("headpicture", headurl);
            editor.commit();
        }
    }
}
