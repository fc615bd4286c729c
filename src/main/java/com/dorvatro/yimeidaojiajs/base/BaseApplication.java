/*
 * Holds process-wide state. On start it stores itself as a static context and creates the shared
 * preferences helper and the toast helper. It also registers lifecycle callbacks that keep a list
 * of every activity created and not yet destroyed, and removeActivity finishes all of them.
 */
package com.dorvatro.yimeidaojiajs.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.utils.SharedPrefConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    public static SharedPrefConfigUtil mSharedPrefConfigUtil;
    /**
     * Mutable global city name, empty until some code assigns it.
     */
    public static String CITY = "";
    /**
     * Filled by onActivityCreated and emptied entry by entry by onActivityDestroyed, so it only
     * holds live activities.
     */
    private static List<Activity> activityList = new ArrayList<>();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mSharedPrefConfigUtil = new SharedPrefConfigUtil(this);
        MyToast.init(this);
        activityList.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    // 关闭所有打开的页面
    public static void removeActivity() {
        // Loops over a copy, so the list can change while each activity is being finished without
        // disturbing the iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
