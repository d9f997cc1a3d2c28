package com.bonree.agent.android.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the Bonree monitoring agent's web view hooks: sets the client, traces nothing. */
public class WebViewInstrumentation {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void webViewPageFinished(Class<?> source, WebView webView) {}
}
