/*
 * This Runnable closes the update check's progress dialog when run on the UI thread.
 */
package zj.health.patient.activitys;

final class UpdateUtil$1$1 implements Runnable {
    final UpdateUtil$1 listener;

    UpdateUtil$1$1(UpdateUtil$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.dismiss();
    }
}
