/*
 * Hosts a SequenceListFragment in the list container, under a header with the sequence title and
 * no right-hand view.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class SequenceNumListActivity extends BaseFragmentActivity {

    private SequenceListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this).setTitle(R.string.sequence_title).hideRight();
        listFragment = new SequenceListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in list_container, such as one restored on
        // recreation, so fragments do not stack when onCreate runs again.
        fragmentTransaction.replace(R.id.list_container, listFragment);
        fragmentTransaction.commit();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
