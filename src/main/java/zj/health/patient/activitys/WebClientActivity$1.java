/*
 * Back-button handler of the web screen: it goes back in the WebView's history while it can, and
 * finishes the activity only when there is no page left to return to.
 */
package zj.health.patient.activitys;

import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;

@Instrumented
class WebClientActivity$1 implements View.OnClickListener {
    final WebClientActivity activity;

    WebClientActivity$1(WebClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Records the click for crash tracing before acting on it.
        CrashTrail.getInstance().onClickEventEnter(v, WebClientActivity.class);
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
