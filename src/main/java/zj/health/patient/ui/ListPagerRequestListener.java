/*
 * Callbacks that a paged list drives: start a request, reset the paging state, and ask whether any
 * pages remain.
 */
package zj.health.patient.ui;

/**
 * A request that a list or a form starts.
 */
public interface ListPagerRequestListener {
    void startRequest();

    void reset();

    boolean isFinished();

    // The text shown while it loads, 0 for none.
    default int getLoadingMessage() {
        return 0;
    }
}
