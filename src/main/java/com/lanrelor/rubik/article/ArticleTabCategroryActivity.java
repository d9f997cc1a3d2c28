package com.lanrelor.rubik.article;

import android.app.Activity;

/**
 * 健康资讯: a bare screen.
 */
public class ArticleTabCategroryActivity extends Activity {
}
