/*
 * Short toast helpers: one shows a string resource, the other shows a failed request's Message,
 * using its obj as the text.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

public class Toaster {
    public static void show(Context context, int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    // Shows a failed request's message.
    public static void showError(Context context, Message error) {
        if (error != null) {
            Toast.makeText(context, String.valueOf(error.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
