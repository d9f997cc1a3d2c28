package com.lanrelor.rubik.report;

import android.app.Activity;

/**
 * 报告查询: a bare screen.
 */
public class ReportSearchActivity extends Activity {
}
