/*
 * Lets FactoryAdapter show a list of KeyValueModel pairs in the platform's two-line row.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.KeyValueModel;

/**
 * A detail row: its key over its value.
 */
public class RegisterDetailKeyValueAdapter extends FactoryAdapter<KeyValueModel> {
    /**
     * Takes an ArrayList, though the base class needs only a List.
     */
    public RegisterDetailKeyValueAdapter(Activity activity, ArrayList<KeyValueModel> items) {
        super(activity, items);
    }

    @Override
    protected int getLayout() {
        return android.R.layout.simple_list_item_2;
    }

    /**
     * Both texts are set each time, so a reused row never keeps an earlier pair.
     */
    @Override
    protected void bind(View view, KeyValueModel item) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.key);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.value);
    }
}
