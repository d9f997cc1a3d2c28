package com.lanrelor.rubik.user;

import android.app.Activity;

/**
 * 个人中心: a bare screen, and the account settings.
 */
public class UserCenterActivity extends Activity {
    // Registration asks for a doctor code.
    public static boolean needDoctorCode;
    // The SMS code comes through the other endpoint.
    public static boolean alternateSmsApi;
}
