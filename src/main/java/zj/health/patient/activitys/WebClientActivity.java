/*
 * Generic web page screen driven by intent extras. Type 0 shows AppConfig.moreUrl under a fixed
 * title; any other type loads the "url" extra with the "name" extra as its title. header_type 1
 * hides the header. Extras are read only on first creation; after recreation the fields come back
 * from the bundle that onSaveInstanceState fills. onActivityResult answers whichever file chooser
 * callback is pending with the picked Uri or null, then clears both. Back walks the WebView
 * history first.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.R;
import com.yaming.utils.ViewUtils;

import butterknife.ButterKnife;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

@SuppressLint("SetJavaScriptEnabled")
@Instrumented
public class WebClientActivity extends BaseLoadViewActivity {
    WebView webView;
    int headerType;
    int type;
    String url;
    String name;
    ImageButton leftButton;
    private HeaderView headerView;
    /**
     * Pending callback that takes a single Uri, used below Lollipop.
     */
    ValueCallback filePathCallback;
    /**
     * Pending callback that takes a Uri array, used on Lollipop and later.
     */
    ValueCallback filePathCallbackLollipop;
    WebClientActivity$MyWebChromeClient chromeClient;
    View headerLayout;
    FrameLayout fullscreenContainer;
    /**
     * Matched in onActivityResult, so the file chooser must be launched with this same code.
     */
    static int fileChooserRequestCode = 1005;  /** 文件选择请求 */
    @Override
    public final void onLoadFinish(Object result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        // The intent is read only on first creation. Otherwise Bundles restores the fields, so a
        // url replaced in the type 0 case survives recreation.
        if(savedInstanceState==null){
            headerType=getIntent().getIntExtra("header_type", 0);
            type=getIntent().getIntExtra("type",0);
            url=getIntent().getStringExtra("url");
            name=getIntent().getStringExtra("name");
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        headerView=new HeaderView(this);
        fullscreenContainer = findViewById(R.id.fullscreen_custom_content);
        headerLayout =findViewById(R.id.layout_header_view);
        webView =findViewById(R.id.webview);
        showLoading();
        switch (type) {
            case 0:
                headerView.setTitle(R.string.more_s);
                // For type 0, any "url" extra is overwritten by the configured address.
                url = AppConfig.moreUrl;
                break;

            default:
                headerView.setTitle(name);
                break;
        }
        webView.loadUrl(url);
        // Only the value 1 hides the header; the default 0 keeps it.
        if(headerType==1){
            ViewUtils.setGone(headerLayout, true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            // 移除这几个系统内置的有漏洞的jsinterface
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        }
        //支持Flash
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The default WebViewClient keeps navigation inside this WebView; the wrapper adds page
        // tracing.
        WebViewInstrumentation.setWebViewClient(webView, new WebViewClient());
        chromeClient=new WebClientActivity$MyWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        leftButton=ButterKnife.findById(this,R.id.header_left_small);
        leftButton.setOnClickListener(new WebClientActivity$1(this));
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Ignores other request codes and results that arrive when no chooser callback is waiting.
        if (requestCode == fileChooserRequestCode && (filePathCallback != null || filePathCallbackLollipop != null)) {
            Uri results = null;
            // A cancelled pick or a missing intent leaves results null.
            if (data != null && resultCode == RESULT_OK) {
                results = data.getData();
            }
            // Each pending callback receives null, which releases the page's file input without a
            // file.
            if (results == null) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(null);
                    filePathCallbackLollipop = null;
                }
            } else {
                //  Android 5.0以上
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                    filePathCallbackLollipop.onReceiveValue(new Uri[]{results});
                }else {
                    filePathCallback.onReceiveValue(results);
                }
                // Both are cleared so a later result cannot reach a callback that has already been
                // answered.
                filePathCallback = null;
                filePathCallbackLollipop=null;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back while the page has history; otherwise the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fields that Bundles.restoreInstanceState reads back in onCreate after
        // recreation.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadingViewId(){
        // Tells the base class which view is the loading indicator.
        return R.id.webview_loading;
    }

    @Override
    protected final int getContentViewId() {
        // Tells the base class which view holds the content.
        return R.id.webview;
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName()); 
        super.onPause();
        // Pauses the WebView's page activity along with the screen; onResume resumes it.
        webView.onPause();
    }
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName()); 
        super.onResume();
        webView.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v("WebClientActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Parses the string SDK level into an int, and returns 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }
}
