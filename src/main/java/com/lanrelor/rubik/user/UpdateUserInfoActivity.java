/*
 * Shows the profile form. onCreate sets the layout, titles the header and looks up the six input
 * views, then starts GetUserInfoTask with this activity as both context and listener.
 * BaseLoadViewActivity switches between the user_info_loading and user_info_content views around
 * that request.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.user.task.GetUserInfoTask;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * The patient's profile form, filled from the server.
 */
@Instrumented
public class UpdateUserInfoActivity extends BaseLoadViewActivity {
    public EditText nameEdit;
    public EditText idCardEdit;
    public EditText phoneEdit;
    public EditText addressEdit;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace calls bracket all of onCreate: one opens before super.onCreate and one closes
        // after the request starts.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // This must come before HeaderView and the lookups, which search this layout by id.
        setContentView(R.layout.layout_update_user_info);
        new HeaderView(this).setTitle(R.string.user_info_title);
        nameEdit = ButterKnife.findById(this, R.id.user_name);
        idCardEdit = ButterKnife.findById(this, R.id.user_id_card);
        phoneEdit = ButterKnife.findById(this, R.id.user_phone);
        addressEdit = ButterKnife.findById(this, R.id.user_address);
        maleRadio = ButterKnife.findById(this, R.id.user_male);
        femaleRadio = ButterKnife.findById(this, R.id.user_female);
        // Started last, once every view the form uses has been found.
        new GetUserInfoTask(this, this).startRequest();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * These two ids name the views in layout_update_user_info that the base class shows and hides.
     */
    @Override
    protected final int getLoadingViewId() {
        return R.id.user_info_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.user_info_content;
    }

    @Override
    public final void onLoadFinish(Object result) {
    }
}
