package com.lanrelor.rubik.registration;

import android.app.Activity;

/**
 * 挂号科室: a bare screen.
 */
public class RegisterDepartListActivity extends Activity {
}
