/*
 * Starts an update check against AppConfig.updateUrl, with a progress dialog showing until the
 * reply handler closes it.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lanrelor.resource.AppConfig;
import com.yaming.updata.manager.UpdataManager;

public class UpdateUtil {
    // Asks the update address for a new edition while a dialog says so.
    public static void checkUpdate(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在检查更新…");
        dialog.show();
        // check is called once the dialog is showing; UpdateUtil$1 receives the dialog so it can
        // dismiss it.
        new UpdataManager(activity, AppConfig.updateUrl, new UpdateUtil$1(activity, dialog)).check();
    }
}
