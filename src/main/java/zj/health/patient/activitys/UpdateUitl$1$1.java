package zj.health.patient.activitys;

final class UpdateUitl$1$1 implements Runnable {
    final UpdateUitl$1 listener;

    UpdateUitl$1$1(UpdateUitl$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.dismiss();
    }
}
