/*
 * Reuses UserRegisterTask's request, parsing and result, and changes only the api code after the
 * parent constructor has set its own.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

/**
 * Sets a forgotten password; on success posts RegisterSuccessEvent as registration does.
 */
public class ResetPassTask extends UserRegisterTask {
    public ResetPassTask(Activity context, Object listener) {
        super(context, listener);
        this.request.api = "U001003";
    }
}
