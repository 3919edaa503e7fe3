/*
 * Keeps a process-wide list of activities so they can all be finished together before the process
 * ends. getInstance lazily builds the single instance with the private constructor. addActivity
 * appends to the list, and exitAll finishes each entry in insertion order and then calls
 * System.exit(0).
 */
package com.lorvaren.xuanr_preschooledu_teacher.exit;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {
    /**
     * Nothing in this class removes entries, so added activities stay referenced until exitAll.
     */
    private List activities = new LinkedList();
    private static ExitApplication instance;

    private ExitApplication() {

    }

    public static ExitApplication getInstance() {
        if (instance == null)
            instance = new ExitApplication();
        return instance;
    }

    // add activity to activities list
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    // close all activities and exit system
    public void exitAll() {
        for (Object activity : activities) 
            ((Activity) activity).finish();
        System.exit(0);
    }

}
