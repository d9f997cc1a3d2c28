/*
 * Submits a phone number together with the verification dialog's code and uuid. The endpoint is
 * fixed at construction from UserCenterActivity.alternateSmsApi. putParams adds the four fields
 * and returns the task for chaining. onResult starts the registration screen's 60-second countdown
 * and is the only place here that starts it.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.lanrelor.rubik.user.UserRegisterActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class PhoneValidTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    public PhoneValidTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        // The flag is read only here, so changing it affects only tasks created afterwards.
        if (UserCenterActivity.alternateSmsApi)
            request.api = "U001016";
        else
            this.request.api = "U001001";
    }

    public final PhoneValidTask putParams(String phone, String type, String uuid, String verify) {
        this.request.addParam("phone", phone);
        this.request.addParam("type", type);
        this.request.addParam("uuid", uuid);
        // The dialog's code goes out as verify_code, next to the uuid it was paired with.
        this.request.addParam("verify_code", verify);
        return this;
    }

    @Override
    public final int getLoadingMessage() {
        return R.string.user_sms_msg;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final Object parse(JSONObject json) {
        // The response body is discarded; only reaching onResult matters.
        return "";
    }

    @Override
    public final void onResult(Object result) {
        if (this.loadingListener instanceof UserRegisterActivity) {
            UserRegisterActivity userRegisterActivity = (UserRegisterActivity) this.loadingListener;
            // Creates a fresh timer on each result and stores it in timeCount so that onDestroy
            // can cancel it.
            userRegisterActivity.timeCount = userRegisterActivity.new TimeCount();
            userRegisterActivity.timeCount.start();
        }
    }

    @Override
    public final int getDefaultErrorCode() {
        return -1;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void startRequest() {
        this.request.execute();
    }

    public AppHttpRequest request;
}
