package com.bonree.agent.android.harvest;

/** Stand-in for the Bonree monitoring agent's event statistics: records nothing. */
public class Statistics {
    public static void onEvent(String id, String name) {}
}
