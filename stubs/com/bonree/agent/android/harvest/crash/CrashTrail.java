package com.bonree.agent.android.harvest.crash;

import android.view.View;

/** Stand-in for the Bonree monitoring agent's click trail: records nothing. */
public class CrashTrail {
    private static final CrashTrail INSTANCE = new CrashTrail();

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    public void onClickEventEnter(View view, Object source) {}
}
