/*
 * Robolectric tests of sign-up, password reset and profile loading against AppTest's server. The
 * server's picCodes, smsCodes and accounts maps let a test read the codes a user would receive and
 * check the password it stored. Sign-up is checked step by step: phone, password, matching
 * confirmation, a wrong and then a right picture code, the SMS code, and the final account.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.yaming.utils.AesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTest;

public class AccountTest extends AppTest {
    // Types the picture code into the dialog that the get-code button opens, and confirms it.
    private void verify(UserRegisterActivity screen, boolean right) throws Exception {
        screen.getCodeButton.performClick();
        // The picture code loads in the background. waitFor holds until its model arrives,
        // carrying the uuid under which the server keyed the code.
        waitFor(() -> screen.dialogFragment.picValidModel != null);
        AlertDialog dialog = (AlertDialog) screen.dialogFragment.getDialog();
        String code = server.picCodes.get(screen.dialogFragment.picValidModel.uuid);
        ((EditText) dialog.findViewById(R.id.pic_valid_code)).setText(right ? code : "x" + code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the confirm click's queued work on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * All three fields are set before submitting, so each call toasts the first check that fails.
     */
    private void fill(UserRegisterActivity screen, String phone, String pass, String confirm) {
        screen.phoneEdit.setText(phone);
        screen.passEdit.setText(pass);
        screen.confirmPassEdit.setText(confirm);
        screen.submitButton.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registrationCreatesAccount() throws Exception {
        UserRegisterActivity screen = start(UserRegisterActivity.class, intent(UserRegisterActivity.class));
        // The button stays disabled while the phone field is empty.
        assertFalse(screen.getCodeButton.isEnabled());
        // A ten-digit phone fails the phone check. The code button is enabled because the field
        // has text, yet clicking it with this number opens no dialog.
        fill(screen, "1380013800", "abc123", "abc123");
        assertEquals(screen.getString(R.string.valid_phone), toast());
        assertTrue(screen.getCodeButton.isEnabled());
        screen.getCodeButton.performClick();
        assertEquals(null, screen.dialogFragment);
        // "abc" fails the password check. Next, a confirmation that differs fails the match check.
        fill(screen, "13900001111", "abc", "abc");
        assertEquals(screen.getString(R.string.valid_pass), toast());
        fill(screen, "13900001111", "abc123", "abc124");
        assertEquals(screen.getString(R.string.valid_pass_same), toast());

        verify(screen, false);
        waitFor(() -> "图片验证码错误".equals(toast()));
        verify(screen, true);
        // A right picture code makes the server store an SMS code and starts a countdown. The
        // countdown disables the button and ends its text with the seconds left.
        waitFor(() -> server.smsCodes.containsKey("13900001111") && !screen.getCodeButton.isEnabled());
        assertTrue(screen.getCodeButton.getText().toString().endsWith("秒后重新获取"));
        screen.verifyCodeEdit.setText(server.smsCodes.get("13900001111"));
        fill(screen, "13900001111", "abc123", "abc123");
        waitFor(screen::isFinishing);
        // The server keeps AesUtils.encrypt output, so the expected value is encrypted the same
        // way.
        assertEquals(AesUtils.encrypt("abc123"), server.accounts.get("13900001111"));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordSetsNewOne() throws Exception {
        UserRegisterActivity screen = start(UserRegisterActivity.class,
                intent(UserRegisterActivity.class).setAction("forget_pswd"));
        assertEquals(screen.getString(R.string.user_forget_pass),
                ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals(screen.getString(R.string.submit), screen.submitButton.getText().toString());
        screen.phoneEdit.setText("13800138000");
        verify(screen, true);
        waitFor(() -> server.smsCodes.containsKey("13800138000"));
        screen.verifyCodeEdit.setText(server.smsCodes.get("13800138000"));
        fill(screen, "13800138000", "newpass1", "newpass1");
        waitFor(screen::isFinishing);
        assertEquals(AesUtils.encrypt("newpass1"), server.accounts.get("13800138000"));
        // The next screen receives the action as an extra.
        assertEquals("forget_pswd", shadowOf(screen).getNextStartedActivity().getStringExtra("action"));
    }

    @Test
    public void profileFillsFormAndIsKept() throws Exception {
        UpdateUserInfoActivity profile = start(UpdateUserInfoActivity.class, intent(UpdateUserInfoActivity.class));
        waitFor(() -> "张三".equals(profile.nameEdit.getText().toString()));
        assertEquals("13800138000", profile.phoneEdit.getText().toString());
        // For the seeded user, male is checked and the id card is kept in the "user" preferences.
        assertTrue(profile.maleRadio.isChecked());
        assertEquals("310101199001011234",
                profile.getSharedPreferences("user", 0).getString("idCard", null));
        // Changing sex to "2" in the seed before starting a new screen makes that screen check
        // female.
        server.seed.getJSONObject("user").put("sex", "2");
        UpdateUserInfoActivity female = start(UpdateUserInfoActivity.class, intent(UpdateUserInfoActivity.class));
        waitFor(() -> female.femaleRadio.isChecked());
    }
}
