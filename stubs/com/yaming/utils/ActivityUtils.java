package com.yaming.utils;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the yaming utility library: starts a screen, with extras when given. */
public class ActivityUtils {
    public interface ExtrasSetter {
        void setExtras(Intent intent);
    }

    public static void startActivity(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    public static void startActivity(Activity activity, Class<?> target, ExtrasSetter setter) {
        Intent intent = new Intent(activity, target);
        if (setter != null) {
            setter.setExtras(intent);
        }
        activity.startActivity(intent);
    }
}
