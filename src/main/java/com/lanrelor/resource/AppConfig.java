/*
 * Holds app-wide settings as static fields; everything but the login class name is non-final, so
 * other code can change the flag and the three addresses at run time.
 */
package com.lanrelor.resource;

/**
 * Settings of the app; the addresses point at the hospital server, on this machine by default.
 */
public class AppConfig {
    public static final String loginActivity = "com.lanrelor.rubik.user.LoginActivity";
    public static boolean functionLimited = false;
    public static String moreUrl = "http://localhost:8080/more.html";
    public static String apiUrl = "http://localhost:8080/api";
    public static String updateUrl = "http://localhost:8080/update";
}
