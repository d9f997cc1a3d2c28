/*
 * Wraps one cancel request whose reply body is ignored: parse returns an empty string, so onResult
 * acts on success alone.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

/**
 * Cancels a booking; the screen then closes with result 1002 so the history reloads.
 */
public class CancelRegisterTask extends RequestCallBackAdapter {
    public CancelRegisterTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "R001003";
    }

    @Override
    public final Object parse(JSONObject json) {
        return "";
    }

    @Override
    public final void onResult(Object result) {
        Toaster.show(this.activity, R.string.register_cancel_success);
        // setResult must come before finish so that the caller receives the code.
        this.activity.setResult(1002);
        this.activity.finish();
    }

    /**
     * This field is public, so code outside can add parameters and execute the request.
     */
    public AppHttpRequest request;
}
