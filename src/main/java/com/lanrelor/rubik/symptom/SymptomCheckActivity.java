package com.lanrelor.rubik.symptom;

import android.app.Activity;

/**
 * 智能导诊: a bare screen.
 */
public class SymptomCheckActivity extends Activity {
}
