/*
 * Two callbacks that bracket a request, for whatever shows its progress.
 */
package zj.health.patient;

import android.os.Message;

/**
 * Told when a request starts and ends; error is null when it succeeded.
 */
public interface OnLoadingDialogListener {
    void showLoading();

    void hideLoading(Message error);
}
