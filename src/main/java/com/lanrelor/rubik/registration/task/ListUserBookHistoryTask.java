/*
 * Drives paging for PagedItemFragment. startRequest sends the current page and size, and parse
 * turns the reply's list array into booking models. onResult then advances the page, marks the end
 * and passes the page to the fragment. reset returns to page 1 for a reload.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Loads the patient's bookings page by page; a short page is the last.
 */
public class ListUserBookHistoryTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    private static final int PAGE_SIZE = 5;
    private int page = 1;
    /**
     * Set only in onResult and cleared only by reset.
     */
    private boolean finished;

    public ListUserBookHistoryTask(Activity context, PagedItemFragment fragment) {
        super(context, fragment);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "R001001";
    }

    @Override
    public final void startRequest() {
        this.request.addParam("page", page);
        this.request.addParam("page_size", PAGE_SIZE);
        this.request.execute();
    }

    @Override
    public final void reset() {
        page = 1;
        finished = false;
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public final Object parse(JSONObject json) {
        ArrayList<ListItemRegisterBookHistoryModel> items = new ArrayList<>();
        JSONArray list = json.optJSONArray("list");
        // A missing or non-array list yields an empty page, which onResult treats as the last.
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new ListItemRegisterBookHistoryModel(list.optJSONObject(i)));
        }
        return items;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList items = (ArrayList) result;
        // With PAGE_SIZE 5, a page of 3 sets finished, but a full page of 5 does not, so one more
        // request may return 0 items before paging ends.
        finished = items.size() < PAGE_SIZE;
        // page advances even after the last page; only reset puts it back to 1.
        page++;
        ((PagedItemFragment) this.loadingListener).onLoadFinish(items);
    }

    /**
     * This field is public, so the fragment can change its api code before requests start.
     */
    public AppHttpRequest request;
}
