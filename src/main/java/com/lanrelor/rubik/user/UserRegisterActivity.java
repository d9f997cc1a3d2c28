/*
 * Serves both new-account registration and password reset, choosing the mode from the launching
 * intent's action: "forget_pswd" means reset, and anything else, including null, means register.
 * Tapping the code button checks the phone number and opens a dialog. The dialog's onVerify
 * callback sends PhoneValidTask, and that task's result starts the 60-second TimeCount, which
 * locks the code button. Submit validates the phone, password and confirmation, then sends
 * ResetPassTask or UserRegisterTask with the password AES-encrypted. A RegisterSuccessEvent that
 * arrives over the bus while the screen is resumed opens LoginActivity and closes this one.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.task.PhoneValidTask;
import com.lanrelor.rubik.user.task.ResetPassTask;
import com.lanrelor.rubik.user.task.UserRegisterTask;
import com.yaming.utils.ActivityUtils;
import com.yaming.utils.AesUtils;
import com.yaming.valid.ValidUtils;

import butterknife.ButterKnife;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.TextWatcherFactory;
import zj.health.patient.utils.Toaster;

@Instrumented
@SuppressWarnings("deprecation")
public class UserRegisterActivity extends BaseLoadingActivity implements
        SimpleDialogClickListener {
    /**
     * True while TimeCount is ticking. onTick sets it and onFinish clears it, which stops phone
     * edits from re-enabling the code button during a countdown.
     */
    boolean counting = false;
    Button getCodeButton;

    /**
     * Public so that PhoneValidTask can create and start it on this activity. It stays null until
     * the first PhoneValidTask result arrives.
     */
    public TimeCount timeCount;
    EditText phoneEdit;
    EditText verifyCodeEdit;
    EditText passEdit;
    EditText confirmPassEdit;
    Button submitButton;
    LinearLayout docCodeArea;
    EditText doctorCodeEdit;

    String action;
    /**
     * Holds the most recently shown verification dialog and is replaced on each code-button tap.
     */
    SimpleDialogFragment dialogFragment;
    /**
     * Receives the four input fields and submitButton in onCreate and is refreshed again in
     * onResume.
     */
    private TextWatcherFactory textWatcherFactory;
    /**
     * Read once in onCreate; onTick fills it with the remaining seconds.
     */
    String nextTimesFormat;

    /**
     * Attached only to phoneEdit, so the code button tracks whether a phone number is present.
     * While counting is true the timer owns the button instead.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (!counting)
                refreshGetCodeState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_register);
        // A plain launch with no action falls into registration mode, because every mode check
        // calls equals on the literal.
        action = getIntent().getAction();
        docCodeArea = ButterKnife.findById(this, R.id.area_doc_code);
        doctorCodeEdit = ButterKnife.findById(this, R.id.user_doctor_code);
        // Static flag on UserCenterActivity. When it is true, the doctor-code row is shown here
        // and its value is sent with a registration.
        if (UserCenterActivity.needDoctorCode) {
            docCodeArea.setVisibility(View.VISIBLE);
        }

        getCodeButton = ButterKnife.findById(this, R.id.user_config_num);
        phoneEdit = ButterKnife.findById(this, R.id.user_phone);
        passEdit = ButterKnife.findById(this, R.id.user_pass);
        verifyCodeEdit = ButterKnife.findById(this, R.id.user_ver);
        confirmPassEdit = ButterKnife.findById(this, R.id.user_config_pass);

        submitButton = ButterKnife.findById(this, R.id.submit);

        HeaderView header = new HeaderView(this);
        if ("forget_pswd".equals(action)) {
            // 忘记密码
            header.setTitle(R.string.user_forget_pass);
            // Reset mode reuses the registration layout and changes only the title and the submit
            // label.
            submitButton.setText(R.string.submit);
        } else {
            header.setTitle(R.string.user_register_title);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, UserRegisterActivity.class);
                // Checks run in order: phone, then password, then confirmation. The first failure
                // shows its toast and returns, so no request is sent.
                if (!ValidUtils.isPhone(phoneEdit.getText().toString())) {
                    Toaster.show(UserRegisterActivity.this, R.string.valid_phone);
                    return;
                }
                if (!ValidUtils.isPassword(passEdit.getText().toString())) {
                    Toaster.show(UserRegisterActivity.this, R.string.valid_pass);
                    return;
                }
                if (!ValidUtils.isEqual(passEdit.getText().toString(), confirmPassEdit.getText().toString())) {
                    Toaster.show(UserRegisterActivity.this, R.string.valid_pass_same);
                    return;
                }
                if ("forget_pswd".equals(action)) {
                    // Reset sends the phone, the code and the AES-encrypted password, with no type
                    // or doctor field.
                    ResetPassTask task = new ResetPassTask(UserRegisterActivity.this, UserRegisterActivity.this);
                    String phone = phoneEdit.getText().toString();
                    String verifyCode = verifyCodeEdit.getText().toString();
                    String password = passEdit.getText().toString();
                    task.request.addParam("phone", phone);
                    task.request.addParam("valid", verifyCode);
                    task.request.addParam("password", AesUtils.encrypt(password));
                    task.request.execute();
                } else {
                    UserRegisterTask task = new UserRegisterTask(UserRegisterActivity.this, UserRegisterActivity.this);
                    String phone = phoneEdit.getText().toString();
                    String password = passEdit.getText().toString();
                    String verifyCode = verifyCodeEdit.getText().toString();
                    // Registration always carries type 1. The doctor field is added only when the
                    // doctor-code row is shown.
                    task.request.addParam("type", 1);
                    task.request.addParam("phone", phone);
                    task.request.addParam("password", AesUtils.encrypt(password));
                    task.request.addParam("valid", verifyCode);
                    if (UserCenterActivity.needDoctorCode) {
                        String doctorCode = doctorCodeEdit.getText().toString();
                        task.request.addParam("doctor", doctorCode);
                    }
                    task.request.execute();
                }
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, UserRegisterActivity.class);
                if (!ValidUtils.isPhone(phoneEdit.getText().toString())) {
                    Toaster.show(UserRegisterActivity.this, R.string.valid_phone);
                    return;
                }
                // The dialog is given this activity as its listener and later calls onVerify with
                // a code and a uuid.
                dialogFragment = SimpleDialogFragment.newInstance(UserRegisterActivity.this);
                dialogFragment.title = "验证码";
                dialogFragment.setCancelable(true);
                dialogFragment.show(getSupportFragmentManager(), "SimpleDialogFragment");
            }
        });

        // 按钮有效管理
        textWatcherFactory = new TextWatcherFactory();
        nextTimesFormat = getString(R.string.user_next_times);

        // 添加监听
        textWatcherFactory.add(phoneEdit).add(verifyCodeEdit).add(passEdit).add(confirmPassEdit);
        textWatcherFactory.button = submitButton;
        // Only the phone field gets this watcher. The other fields are watched through
        // textWatcherFactory.
        phoneEdit.addTextChangedListener(textWatcher);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Enables the code button whenever the phone field is non-empty. Full format checking happens
     * only when the button is clicked.
     */
    final void refreshGetCodeState() {
        getCodeButton.setEnabled(!TextUtils.isEmpty(phoneEdit.getText()));
    }

    /**
     * Both modes send the same request and differ only in type: "1" for password reset and "0" for
     * registration. For example, action forget_pswd sends type "1".
     */
    @Override
    public final void onVerify(String code, String uuid) {

        String phone = phoneEdit.getText().toString();
        if ("forget_pswd".equals(action)) {
            new PhoneValidTask(UserRegisterActivity.this, UserRegisterActivity.this).putParams(phone, "1", uuid,
                    code).request.execute();
        } else {
            new PhoneValidTask(UserRegisterActivity.this, UserRegisterActivity.this).putParams(phone, "0", uuid,
                    code).request.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to getCodeButton after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Registered only between onResume and onPause, so success runs only while this screen is
        // in front.
        BusProvider.getInstance().register(this);
        // Re-evaluates both buttons, because the fields may have changed since onCreate.
        textWatcherFactory.refresh();
        refreshGetCodeState();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        // Forwards the current action as the "action" extra. Then finish removes this screen, so
        // Back does not return to it.
        ActivityUtils.startActivity(this, LoginActivity.class, new ActivityUtils.ExtrasSetter() {
            @Override
            public void setExtras(Intent intent) {
                intent.putExtra("action", UserRegisterActivity.this.action);
            }
        });
        finish();
    }

    /**
     * An inner class so it can reach getCodeButton, counting and nextTimesFormat. It runs for 60
     * seconds in 1-second ticks.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount() {
            super(60000L, 1000L);
        }

        @Override
        public void onFinish() {
            // Restores the fetch label and re-enables the button whatever the phone field holds.
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.user_fetch_ver);
            counting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            counting = true;
            // Integer division drops the fraction, so 45300 ms remaining shows 45.
            getCodeButton.setText(String.format(nextTimesFormat, String.valueOf(millisUntilFinished / 1000)));
        }
    }

    @Override
    public final void onLoadFinish(Object result) {
    }
}
