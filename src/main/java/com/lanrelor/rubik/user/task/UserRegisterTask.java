/*
 * Sends the registration request with this task as its callback. The reply body is ignored, and
 * success is announced on the shared Otto bus, not told to the listener.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Creates the account; on success posts RegisterSuccessEvent.
 */
public class UserRegisterTask extends RequestCallBackAdapter {
    public UserRegisterTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "U001002";
    }

    @Override
    public final Object parse(JSONObject json) {
        return "";
    }

    @Override
    public final void onResult(Object result) {
        // Only subscribers registered on BusProvider's bus receive this event, and ResetPassTask's
        // success arrives the same way.
        BusProvider.getInstance().post(new RegisterSuccessEvent());
    }

    public AppHttpRequest request;
}
