/*
 * Implements the lifecycle callbacks for destroy, pause and resume as empty methods that do
 * nothing.
 */
package com.calbeto.pdk.ads.qa.lifecycle;

import com.calbeto.adk.lifecycle.Lifecycle;

public class NoOpLifecycle implements Lifecycle
{
    @Override
    public void destroy()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResume()
    {
    }
}
