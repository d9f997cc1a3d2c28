package com.yaming.httpclient;

import android.os.Message;

import org.json.JSONObject;

/** Stand-in for the yaming http client: what a request tells its caller. */
public interface RequestCallback {
    void onStart();

    // error is null on success, else its obj holds the message.
    void onComplete(Message error);

    int getType();

    int getErrorCode(int errorCode);

    Object parse(JSONObject json);

    void onResult(Object result);
}
