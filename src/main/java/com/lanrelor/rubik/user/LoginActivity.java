package com.lanrelor.rubik.user;

import android.app.Activity;

/**
 * 登录: a bare screen.
 */
public class LoginActivity extends Activity {
}
