/*
 * Keeps the login flag and session as static fields, and stores the running instance in onCreate
 * so that getInstance can hand it out; before onCreate has run, getInstance returns null.
 */
package com.lanrelor.resource;

import android.app.Application;

import zj.health.patient.activitys.HomeActivity;

/**
 * The application: login state and the running instance.
 */
public class AppContext extends Application {
    public static boolean isLogin;
    public static String session;
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Class<?> getHomeClass() {
        return HomeActivity.class;
    }
}
