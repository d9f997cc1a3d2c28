/*
 * Shows a single ProgressDialog while a request runs, built on first use and reused afterwards,
 * and dismisses it before passing any error to Toaster.
 */
package zj.health.patient.activitys.base;

import android.app.ProgressDialog;
import android.os.Message;

import com.lanrelor.resource.R;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.utils.Toaster;

/**
 * A screen that shows a loading dialog while a request runs, and a failed request's message.
 */
public abstract class BaseLoadingActivity extends BaseFragmentActivity implements OnLoadingDialogListener {
    private ProgressDialog loadingDialog;

    public abstract void onLoadFinish(Object result);

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The message is set only once, when the dialog is built.
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading(Message error) {
        dismissLoading();
        Toaster.showError(this, error);
    }

    public void dismissLoading() {
        // Does nothing if showLoading has never run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
