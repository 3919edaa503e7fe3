package com.lorvaren.xuanr_preschooledu_teacher;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
