/*
 * Fetches a user profile and, when the listener is UpdateUserInfoActivity, fills that screen's
 * form and saves the data locally. The constructor builds the request and fixes its endpoint.
 * startRequest executes it, parse turns the JSON into a UserInfoModel, and onResult receives that
 * model.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.UpdateUserInfoActivity;
import com.lanrelor.rubik.user.model.UserInfoModel;
import com.lanrelor.rubik.user.model.UserModel;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class GetUserInfoTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    public GetUserInfoTask(Activity context, Object listener) {
        super(context, listener);
        this.request = new AppHttpRequest(context, this);
        this.request.api = "U001007";
    }

    @Override
    public final int getLoadingMessage() {
        return 0;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final Object parse(JSONObject json) {
        // Accepts a response that wraps the fields under "user" as well as one that carries them
        // at the top level.
        return json.has("user") ? new UserInfoModel(json.optJSONObject("user")) : new UserInfoModel(json);
    }

    @Override
    public final void onResult(Object result) {
        UserInfoModel model = (UserInfoModel) result;
        // For any other listener, onResult does nothing.
        if (this.loadingListener instanceof UpdateUserInfoActivity) {
            UpdateUserInfoActivity activity = (UpdateUserInfoActivity) this.loadingListener;
            if (model != null) {
                activity.nameEdit.setText(model.name);
                activity.idCardEdit.setText(model.idCard);
                activity.phoneEdit.setText(model.phone);
                activity.addressEdit.setText(model.address);
                // Only "1" selects male. Any other value, including null, checks female.
                if ("1".equals(model.sex))
                    activity.maleRadio.setChecked(true);
                else
                    activity.femaleRadio.setChecked(true);
            }
            else {
                activity.showEmpty();
            }

            // Copies the fetched fields into a new UserModel and saves it through the activity.
            UserModel userModel = new UserModel();
            userModel.id = model.id;
            userModel.address = model.address;
            userModel.account = model.account;
            userModel.name = model.name;
            userModel.idCard = model.idCard;
            userModel.phone = model.phone;
            userModel.sex = model.sex;
            userModel.save(activity);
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
