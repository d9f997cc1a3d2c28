/*
 * Resolves a theme attribute into text. When the attribute does not resolve to a string,
 * value.string stays null and null is returned.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.util.TypedValue;

public class Utils {
    // The current theme's string for the attr.
    public static String getAttrString(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.string == null ? null : value.string.toString();
    }
}
