/*
 * Shows a fixed department list page in a WebView with JavaScript enabled, and hides a loading
 * view once the page reports full progress. An instrumented WebViewClient keeps every link inside
 * the WebView. The back key walks the WebView history before closing the activity. The activity
 * stays registered on the shared event bus only between onResume and onPause.
 */
package zj.health.patient.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.lanrelor.putuo.R;
import com.yaming.utils.ViewUtils;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class DepartmentListWebActivity extends BaseFragmentActivity {
    View loadingView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_1);
        webView =findViewById(R.id.dc_webview);
        loadingView =findViewById(R.id.webview_loading);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient=new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewInstrumentation.webViewPageFinished(DepartmentListWebActivity.class, view);
            }
        };
        // Set through the instrumentation wrapper so page-finished events are traced along with
        // the client.
        WebViewInstrumentation.setWebViewClient(webView, webViewClient);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view is hidden only at 100 percent, and nothing here shows it again
                // on later page loads.
                if(newProgress==100){
                    ViewUtils.setGone(loadingView,true);
                }
            }
        });
        webView.loadUrl("http://cms.hospital.example/hospital/dept.htm?action=deptList");
		ActivityInfo.endTraceActivity(getClass().getName());
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history present, back goes to the previous page and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK){
            // With no history, the activity finishes and the key still falls through to the
            // superclass handler.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

  @Override
  protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(), getClass().getName()); 
		super.onResume();
        // Registering in onResume and unregistering in onPause keeps bus registration balanced
        // across every pause and resume.
        BusProvider.getInstance().register(this);
		ActivityInfo.endResumeTrace(getClass().getName()); 
	}
	
	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(getClass().getName()); 
		super.onPause();
        BusProvider.getInstance().unregister(this);
	}
}
