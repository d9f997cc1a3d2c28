/*
 * Shows a paged list through PagedItemFragment by supplying an empty starting list, a
 * ListUserBookHistoryTask as the pager and a booking-row adapter, then hands each loaded page back
 * to the base class.
 */
package com.lanrelor.rubik.registration;

import com.lanrelor.rubik.registration.adapter.ListItemBookHistoryAdapter;
import com.lanrelor.rubik.registration.task.ListUserBookHistoryTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The patient's queue numbers, listed as the bookings are.
 */
public class SequenceListFragment extends PagedItemFragment {
    @Override
    protected final List createItems() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        ListUserBookHistoryTask task = new ListUserBookHistoryTask(getActivity(), this);
        // Replaces the api code set by the task's constructor, so the same paging and parsing
        // serve this request.
        task.request.api = "R001004";
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List data) {
        return new ListItemBookHistoryAdapter(getActivity(), data);
    }

    @Override
    public final void onLoadFinish(Object obj) {
        onListLoaded((List) obj);
    }
}
