package com.yaming.updata.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.yaming.httpclient.adapter.AppHttpRequest;

import java.net.URL;

/**
 * Stand-in for the yaming update library: fetches the update answer off the UI thread, hands its
 * text to the listener, then offers the new edition when isUpdate is "1".
 */
public class UpdataManager {
    public String edition;
    public String apkUrl;
    public String detailInfo;
    public String isUpdate;
    private final Activity activity;
    private final String url;
    private final UpdataManager$ParseInfoListener listener;

    public UpdataManager(Activity activity, String url, UpdataManager$ParseInfoListener listener) {
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    public void check() {
        new Thread(() -> {
            String info = null;
            try {
                info = AppHttpRequest.read(new URL(url).openStream());
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            listener.parseInfo(this, info);
            activity.runOnUiThread(this::offer);
        }).start();
    }

    private void offer() {
        if ("1".equals(isUpdate) && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle(edition).setMessage(detailInfo)
                    .setPositiveButton("更新", (dialog, which) ->
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))))
                    .setNegativeButton("以后再说", null).show();
        }
    }
}
