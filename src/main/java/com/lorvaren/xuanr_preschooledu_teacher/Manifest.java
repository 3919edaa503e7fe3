/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.lorvaren.xuanr_preschooledu_teacher;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lorvaren.xuanr_preschooledu_teacher.permission.JPUSH_MESSAGE";
    }
}
