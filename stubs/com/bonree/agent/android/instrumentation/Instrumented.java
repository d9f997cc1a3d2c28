package com.bonree.agent.android.instrumentation;

/** Stand-in for the Bonree monitoring agent's marker of instrumented classes. */
public @interface Instrumented {
}
