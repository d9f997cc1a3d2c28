/*
 * Toggles two views by id around a request: loading shows only the loading view, finishing shows
 * the content even on error, and showEmpty hides both.
 */
package zj.health.patient.activitys.base;

import android.os.Message;

import com.yaming.utils.ViewUtils;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.utils.Toaster;

/**
 * A screen that shows its loading view instead of its content while a request runs.
 */
public abstract class BaseLoadViewActivity extends BaseActivity implements OnLoadingDialogListener {
    protected abstract int getLoadingViewId();

    protected abstract int getContentViewId();

    public abstract void onLoadFinish(Object result);

    @Override
    public void showLoading() {
        show(true, false);
    }

    @Override
    public void hideLoading(Message error) {
        show(false, true);
        // The content is shown before the error toast, so a failed load leaves the content
        // visible.
        Toaster.showError(this, error);
    }

    public void showEmpty() {
        show(false, false);
    }

    private void show(boolean loading, boolean content) {
        // Ids are looked up on every call, so both views must exist in the current layout.
        ViewUtils.setGone(findViewById(getLoadingViewId()), !loading);
        ViewUtils.setGone(findViewById(getContentViewId()), !content);
    }
}
