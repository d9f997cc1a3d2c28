/*
 * Fetches one booking's detail: parse turns the reply object into a UserRegisterDetailModel, and
 * onResult hands that model to the listener's onLoadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * Loads one booking's detail.
 */
public class UserBookHistoryDetailTask extends RequestCallBackAdapter {
    public UserBookHistoryDetailTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "R001002";
    }

    @Override
    public final Object parse(JSONObject json) {
        return new UserRegisterDetailModel(json);
    }

    /**
     * The listener held by the base class must be a BaseLoadViewActivity, or this cast throws
     * ClassCastException.
     */
    @Override
    public final void onResult(Object result) {
        ((BaseLoadViewActivity) this.loadingListener).onLoadFinish(result);
    }

    public AppHttpRequest request;
}
