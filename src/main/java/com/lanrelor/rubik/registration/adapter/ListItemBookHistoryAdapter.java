/*
 * Binds a booking model into the platform's two-line list row through FactoryAdapter.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A booking row: department and doctor, then the time, number and status.
 */
public class ListItemBookHistoryAdapter extends FactoryAdapter<ListItemRegisterBookHistoryModel> {
    public ListItemBookHistoryAdapter(Activity activity, List<ListItemRegisterBookHistoryModel> items) {
        super(activity, items);
    }

    @Override
    protected int getLayout() {
        // This is a built-in layout, so text1 and text2 are the ids that bind looks up.
        return android.R.layout.simple_list_item_2;
    }

    /**
     * Both lines are set on every call, because FactoryAdapter hands back recycled rows. Fields
     * are joined with two spaces: with lookTime "09:00", seqCode "12" and status "OK", the second
     * line reads "09:00  12号  OK".
     */
    @Override
    protected void bind(View view, ListItemRegisterBookHistoryModel item) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.departName + "  " + item.doctorName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.lookTime + "  " + item.seqCode + "号  " + item.status);
    }
}
