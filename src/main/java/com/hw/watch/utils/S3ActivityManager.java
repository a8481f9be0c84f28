/*
 * Singleton list of open activities. Pages add and remove themselves, and finishActivity closes
 * every registered instance of a given class.
 */
package com.hw.watch.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开中的页面（BaseActivity 登记），可按类关闭
 */
public class S3ActivityManager {
    private static final S3ActivityManager INSTANCE = new S3ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static S3ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Uses an exact class match, so instances of subclasses of cls are not closed.
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids ConcurrentModificationException. Because
                // the entry is already gone, a later removeActivity for the same activity finds
                // nothing to remove.
                it.remove();
                activity.finish();
            }
        }
    }
}
