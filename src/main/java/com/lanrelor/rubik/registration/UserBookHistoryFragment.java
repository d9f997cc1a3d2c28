/*
 * Shows the user's booking history as a paged list. The PagedItemFragment base builds the list
 * from createItems, createRequestListener and createAdapter. ListUserBookHistoryTask loads the
 * data and hands it back through onLoadFinish into onListLoaded. Tapping a row opens that record's
 * detail screen for a result, and the list reloads when the detail screen returns result code
 * 1002.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemBookHistoryAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.lanrelor.rubik.registration.task.ListUserBookHistoryTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.Toaster;

public class UserBookHistoryFragment extends PagedItemFragment {

    /**
     * Tags detail launches so that onActivityResult can tell their results apart from other
     * requests.
     */
    private final int requestCode = 111;

    public static UserBookHistoryFragment newInstance() {
        return new UserBookHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both this request code and result code 1002. Any other result code leaves
        // the list as it was.
        if (requestCode == this.requestCode && resultCode == 1002) {
            refresh();
        }
    }

    @Override
    protected final List createItems() {
        return new ArrayList();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        return new ListUserBookHistoryTask(getActivity(), this);
    }

    @Override
    protected final FactoryAdapter createAdapter(List data) {
        return new ListItemBookHistoryAdapter(getActivity(), data);
    }

    @Override
    public final void onLoadFinish(Object obj) {
        onListLoaded((List) obj);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // A row acts only when canClickItem() allows it. The row's model id is passed as the "id"
        // extra.
        if (canClickItem()) {
            ListItemRegisterBookHistoryModel model = (ListItemRegisterBookHistoryModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), UserRegisterDetailActivity.class);
            intent.putExtra("id", model.id);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public final void onListLoaded(List data) {
        // A null or empty page still goes to the base class after the toast, so its list state is
        // updated either way.
        if (data == null || data.size() == 0) {
            Toaster.show(getActivity(), R.string.tip_no_data);
        }
        super.onListLoaded(data);
    }

}
