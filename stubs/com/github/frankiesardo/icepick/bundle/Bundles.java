package com.github.frankiesardo.icepick.bundle;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the old Icepick: keeps the target's own int, boolean and String fields that are
 * neither static nor final in a Bundle, and puts them back.
 */
public class Bundles {
    public static void saveInstanceState(Object target, Bundle state) {
        each(target, state, true);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        each(target, state, false);
    }

    /**
     * Icepick itself saves only the fields marked with its annotation, and of many more types;
     * this stub ignores annotations entirely.
     */
    private static void each(Object target, Bundle state, boolean save) {
        for (Field field : target.getClass().getDeclaredFields()) {
            Class<?> type = field.getType();
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0
                    || (type != int.class && type != boolean.class && type != String.class)) {
                continue;
            }
            field.setAccessible(true);
            String key = field.getName();
            try {
                if (!save) {
                    if (state.containsKey(key)) {
                        field.set(target, state.get(key));
                    }
                } else if (type == int.class) {
                    state.putInt(key, field.getInt(target));
                } else if (type == boolean.class) {
                    state.putBoolean(key, field.getBoolean(target));
                } else {
                    state.putString(key, (String) field.get(target));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
