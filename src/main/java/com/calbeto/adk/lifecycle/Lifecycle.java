/*
 * Callbacks a component receives when it is paused, resumed and destroyed.
 */
package com.calbeto.adk.lifecycle;

public interface Lifecycle {
    void onPause();

    void onResume();

    void destroy();
}
