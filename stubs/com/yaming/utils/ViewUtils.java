package com.yaming.utils;

import android.view.View;

/** Stand-in for the yaming utility library: hides or shows a view. */
public class ViewUtils {
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
