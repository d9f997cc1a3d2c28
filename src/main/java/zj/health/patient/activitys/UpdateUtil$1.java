/*
 * Receives the update check's raw reply. It first closes the progress dialog through
 * runOnUiThread. Then, when the reply is JSON whose R equals 200, it copies edition, link, content
 * and is_update into the UpdataManager's fields.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.Dialog;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaming.updata.manager.UpdataManager;
import com.yaming.updata.manager.UpdataManager$ParseInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
final class UpdateUtil$1 implements UpdataManager$ParseInfoListener {
    final Activity activity;
    final Dialog dialog;

    UpdateUtil$1(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void parseInfo(UpdataManager updataManager, String updataInfo) {
        // Posted before any check, so the dialog closes even for a null or unreadable reply.
        this.activity.runOnUiThread(new UpdateUtil$1$1(this));
        if (updataManager != null && updataInfo != null) {
            try {
                JSONObject object = JSONObjectInstrumentation.init(updataInfo);
                // A missing R reads as 0 through optInt and leaves the manager's fields untouched.
                if (object.optInt("R") == 200) {
                    String edition = object.optString("edition");
                    String apkUrl = object.optString("link");
                    String detailInfo = object.optString("content");
                    // is_update stays a string, matching the type of the manager's field.
                    String isUpdate = object.optString("is_update");
                    updataManager.edition = edition;
                    updataManager.apkUrl = apkUrl;
                    updataManager.detailInfo = detailInfo;
                    updataManager.isUpdate = isUpdate;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
