package zj.health.patient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lanrelor.resource.R;

public class UIHelper {
    // A dialog that asks to confirm; both buttons call the listener.
    public static Dialog confirmDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // The listener can tell the buttons apart by its which argument, BUTTON_POSITIVE or
        // BUTTON_NEGATIVE. The texts come from the shared resource strings.
        return new AlertDialog.Builder(activity).setMessage(R.string.confirm_tip)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, listener).create();
    }
}
