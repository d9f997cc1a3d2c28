/*
 * Click handler for a HeaderView's back control. It records the click through the crash-trail
 * hook, finishes the header's activity and, when backToTarget is set, starts headerView.target
 * from that same activity.
 */
package zj.health.patient;

import android.view.View;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.yaming.utils.ActivityUtils;

@Instrumented
class HeaderView$1 implements View.OnClickListener {
    final HeaderView headerView;

    HeaderView$1(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HeaderView.class);
        headerView.activity.finish();
        if (headerView.backToTarget && headerView.activity != null) {
            ActivityUtils.startActivity(headerView.activity, headerView.target);
        }
    }
}
