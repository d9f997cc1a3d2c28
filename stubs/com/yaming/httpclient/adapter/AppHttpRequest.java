package com.yaming.httpclient.adapter;

import android.app.Activity;
import android.os.Message;

import com.lanrelor.resource.AppConfig;
import com.yaming.httpclient.RequestCallback;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the yaming http client: POSTs api and the params as a form to the API address off
 * the UI thread and hands the JSON answer back on it; R 200 is success, else msg is the failure.
 */
public class AppHttpRequest {
    public String api;
    private final Activity activity;
    private final RequestCallback callback;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public AppHttpRequest(Activity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public AppHttpRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void execute() {
        callback.onStart();
        StringBuilder form = new StringBuilder("api=" + api);
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.append('&').append(param.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread(() -> {
            JSONObject answer = null;
            String error;
            try {
                answer = new JSONObject(post(form.toString()));
                error = answer.optInt("R") == 200 ? null : answer.optString("msg");
            } catch (Exception e) {
                error = "网络连接失败: " + e.getMessage();
            }
            JSONObject json = answer;
            String message = error;
            activity.runOnUiThread(() -> {
                if (message == null) {
                    callback.onResult(callback.parse(json));
                    callback.onComplete(null);
                } else {
                    callback.onComplete(Message.obtain(null, callback.getErrorCode(-1), message));
                }
            });
        }).start();
    }

    private static String post(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.apiUrl).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return read(connection.getInputStream());
    }

    public static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            return new String(input.readAllBytes(), "UTF-8");
        }
    }
}
