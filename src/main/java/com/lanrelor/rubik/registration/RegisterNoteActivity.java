/*
 * Shows a registration notice screen with a tip panel and two submit buttons that open the
 * department list in one of two modes. The buttons start unclickable. Closing the tip with its
 * close icon or the back key makes them clickable, and the header's tip view reopens the panel and
 * disables them again. Each submit first checks login and opens the login screen instead when the
 * user is not logged in.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.Utils;

@Instrumented
public class RegisterNoteActivity extends BaseActivity implements View.OnClickListener {

    public static boolean firstFlag = false;
    public static boolean secondFlag = false;
    public static boolean thirdFlag = false;
    public static boolean fourthFlag = false;
    public static boolean fifthFlag = true;

    private LinearLayout tipLayout;
    private ImageView closeIcon;

    private Button submitButton1;
    private Button submitButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_note);
        closeIcon = ButterKnife.findById(this, R.id.iv_close);
        tipLayout = ButterKnife.findById(this, R.id.llyt_register_tip);
        submitButton1 = ButterKnife.findById(this, R.id.register_note_submit_1);
        submitButton1.setOnClickListener(this);
        submitButton3 = ButterKnife.findById(this, R.id.register_note_submit_3);
        submitButton3.setOnClickListener(this);
        // Both buttons ignore taps until the tip is dismissed through iv_close or the back key,
        // which are the only paths here that set them clickable again.
        submitButton1.setClickable(false);
        submitButton3.setClickable(false);
        ButterKnife.findById(this, R.id.header_right_small).setOnClickListener(this);
        ButterKnife.findById(this, R.id.iv_close).setOnClickListener(this);
        // The header has no back button, so the back key and the close icon are the in-screen ways
        // to dismiss the tip.
        new HeaderView(this).hideBack().setTitle(Utils.getAttrString(this, R.attr.register_title)).setRightImage(R.drawable.ico_tip);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    // Opens the login screen when the user is not logged in.
    private boolean checkLogin() {
        if (!AppContext.isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AppConfig.loginActivity));
            // The caller gets false and starts nothing else, so after logging in the user has to
            // tap the submit button again.
            intent.putExtra("from", 1);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back dismisses an open tip and re-enables the buttons. Only when the tip is already
        // hidden does it leave the screen.
        if (tipLayout.getVisibility() == View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
            submitButton1.setClickable(true);
            submitButton3.setClickable(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Both buttons open the same department list and differ only in the string extra "type":
        // "0" for submit_1 and "1" for submit_3.
        if (v.getId() == R.id.register_note_submit_1) {
            if (checkLogin()) {
                startActivity(new Intent(this, RegisterDepartListActivity.class).putExtra("type", "0"));
            }
        } else if (v.getId() == R.id.register_note_submit_3) {
            if (checkLogin()) {
                startActivity(new Intent(this, RegisterDepartListActivity.class).putExtra("type", "1"));
            }
        } else if (v.getId() == R.id.iv_close) {
            tipLayout.setVisibility(View.GONE);
            submitButton1.setClickable(true);
            submitButton3.setClickable(true);
        } else if (v.getId() == R.id.header_right_small) {
            tipLayout.setVisibility(View.VISIBLE);
            submitButton1.setClickable(false);
            submitButton3.setClickable(false);
        }
    }
}
