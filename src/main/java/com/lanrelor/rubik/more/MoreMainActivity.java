package com.lanrelor.rubik.more;

import android.app.Activity;

/**
 * 更多: a bare screen.
 */
public class MoreMainActivity extends Activity {
}
