package com.bonree.agent.android.harvest;

/** Stand-in for the Bonree monitoring agent's activity trace hooks: a monitoring service, so they record nothing. */
public class ActivityInfo {
    public static void startTraceActivity(String name) {}
    public static void endTraceActivity(String name) {}
    public static void resumeActivity(String name, String from) {}
    public static void endResumeTrace(String name) {}
    public static void pauseActivity(String name) {}
    public static void finishActivity(String name) {}
    public static void onStartTrace(String name) {}
    public static void endStartTrace(String name) {}
    public static void stopActivity() {}
}
