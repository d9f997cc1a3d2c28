/*
 * Hosts a registration record list chosen by the "type" extra. Only type 0 is handled: it sets the
 * record title and places a UserBookHistoryFragment in list_container. The type is saved and
 * restored through Icepick Bundles, so the same list is rebuilt after recreation.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class UserRegisterHistoryActivity extends BaseFragmentActivity {

    int recordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        if (savedInstanceState == null) {
            // The default is recordType's current value, which is 0 on first launch, so a missing
            // extra selects the booking history list.
            recordType = getIntent().getIntExtra("type", recordType);
        } else {
            // Restores recordType from what Bundles.saveInstanceState saved, so the same list is rebuilt.
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // Any type other than 0 leaves the screen with no header title and no fragment.
        switch (recordType) {
            case 0:
                new HeaderView(this).setTitle(R.string.user_register_record);
                UserBookHistoryFragment fragment = UserBookHistoryFragment.newInstance();
                // On recreation, replace swaps the restored fragment for a fresh instance instead
                // of adding a second one.
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
                break;
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
