/*
 * Shows one registration record fetched by UserBookHistoryDetailTask and offers either cancelling
 * it or going home, depending on type. On first launch type and registerId come from the intent,
 * and on recreation they are restored through Icepick Bundles. The task's result flows from
 * onLoadFinish to showDetail to fillDetails, which fills a key-value list. In type 0 the submit
 * button opens a confirm dialog, and its positive answer sends CancelRegisterTask with the same
 * id. The back key always goes to the home activity.
 */
package com.lanrelor.rubik.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.adapter.RegisterDetailKeyValueAdapter;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.lanrelor.rubik.registration.task.CancelRegisterTask;
import com.lanrelor.rubik.registration.task.UserBookHistoryDetailTask;
import com.yaming.utils.ActivityUtils;
import com.yaming.widget.LinearListView;

import java.util.ArrayList;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.utils.UIHelper;

@Instrumented
public class UserRegisterDetailActivity extends BaseLoadViewActivity
    implements DialogInterface.OnClickListener, View.OnClickListener {
    Button submitButton;

    TextView tipText;

    LinearListView listView;

    /**
     * Only 0 and 1 are handled. Any other value sets no header, keeps the button's default text,
     * and makes the submit button do nothing.
     */
    int type;
    int registerId;

    public String extraText;
    public String extraValue;

    private final String statusYes = "Y";
    private final String statusNo = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_detail);

        submitButton = ButterKnife.findById(this, R.id.submit);
        tipText = ButterKnife.findById(this, R.id.register_tip);
        listView = ButterKnife.findById(this, R.id.list_view);

        submitButton.setOnClickListener(this);

        // On first launch, type and id come from the intent and default to 0. On recreation they
        // are restored from what Bundles.saveInstanceState wrote in onSaveInstanceState.
        if (savedInstanceState == null) {
            type = getIntent().getIntExtra("type", 0);
            registerId = getIntent().getIntExtra("id", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        switch (type) {
            case 0:
                new HeaderView(this).setTitle(R.string.register_info);
                submitButton.setText(R.string.register_cancle);
                break;
            case 1:
                new HeaderView(this).hideBack().setTitle(R.string.register_info);
                submitButton.setText(R.string.back_home);
                break;
        }

        tipText.setText(R.string.register_detail_tag);
        UserBookHistoryDetailTask task = new UserBookHistoryDetailTask(this, this);
        // The request goes out on every onCreate, including recreation, so the detail is fetched
        // again rather than restored from saved state.
        task.request.addParam("id", Long.valueOf(registerId));
        task.request.execute();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen. It starts the home class and finishes this
        // activity.
        backToHome();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the state that Bundles.restoreInstanceState reads back in onCreate when the
        // activity is recreated.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.register_detail_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.register_detail_content;
    }

    @Override
    public final void onLoadFinish(Object result) {
        showDetail((UserRegisterDetailModel) result);
    }

    public final void showDetail(UserRegisterDetailModel model) {
        switch (type) {
            case 0:
                fillDetails(model);
                // In cancel mode the button stays visible only when statusFlag is exactly "Y" or
                // "0". Any other value, including null, hides it so the record cannot be
                // cancelled.
                if (!statusYes.equals(model.statusFlag) && !statusNo.equals(model.statusFlag)) {
                    submitButton.setVisibility(View.GONE);
                }
                break;
            case 1:
                fillDetails(model);
                break;
        }
    }

    private void fillDetails(UserRegisterDetailModel model) {
        ArrayList<KeyValueModel> data = new ArrayList<>();
        KeyValueModel.add(
                data,
                getString(R.string.register_doctor_dept),
                model.departName);
        KeyValueModel.add(
                data,
                getString(R.string.register_doctor_name),
                model.doctorName);
        KeyValueModel.add(
                data,
                getString(R.string.register_doctor_look_time),
                model.lookTime);
        // The fee row is left out when fee is null or empty. Otherwise the yuan sign is appended,
        // so "12" shows as "12元".
        if (!TextUtils.isEmpty(model.fee)) {
            KeyValueModel.add(
                    data,
                    getString(R.string.register_patient_fee),
                    model.fee + "元");
        }
        KeyValueModel.add(
                data,
                getString(R.string.register_seq_code),
                model.seqCode);
        KeyValueModel.add(
                data,
                getString(R.string.register_patient_name) +
                        "  ",
                model.patientName);

        KeyValueModel.add(
                data,
                getString(R.string.user_treate_card_text),
                model.cardNo);
        KeyValueModel.add(
                data,
                getString(R.string.register_patient_idcard),
                model.idCard);
        KeyValueModel.add(
                data,
                getString(R.string.register_patient_phone),
                model.phone);
        KeyValueModel.add(
                data,
                getString(R.string.register_patient_regid),
                model.regId);
        KeyValueModel.add(
                data,
                getString(R.string.register_status) +
                        "  ",
                model.status);

        // Rows appear in the order they were added, and each call replaces the previous adapter.
        listView.setAdapter(new RegisterDetailKeyValueAdapter(this, data));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // Only the positive button cancels. Other answers, and every dialog answer outside
                // type 0, do nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    CancelRegisterTask task = new CancelRegisterTask(this, this);
                    task.request.addParam("id", registerId);
                    task.request.execute();
                }
                break;
            default:
                break;
        }
    }

    private void backToHome() {
        ActivityUtils.startActivity(this, AppContext.getInstance().getHomeClass());
        finish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        if (v.getId() == R.id.submit) {
            switch (type) {
                case 0:
                    // This activity is the dialog's listener, so the user's choice arrives in
                    // onClick(DialogInterface, int).
                    UIHelper.confirmDialog(this, this).show();
                    break;
                case 1:
                    backToHome();
                    break;
            }
        }
    }

}
