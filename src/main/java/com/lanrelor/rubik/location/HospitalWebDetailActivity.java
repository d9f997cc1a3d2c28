package com.lanrelor.rubik.location;

import android.app.Activity;

/**
 * 医院导航: a bare screen.
 */
public class HospitalWebDetailActivity extends Activity {
}
