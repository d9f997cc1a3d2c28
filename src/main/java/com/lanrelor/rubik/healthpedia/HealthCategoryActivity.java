package com.lanrelor.rubik.healthpedia;

import android.app.Activity;

/**
 * 健康百科: a bare screen.
 */
public class HealthCategoryActivity extends Activity {
}
