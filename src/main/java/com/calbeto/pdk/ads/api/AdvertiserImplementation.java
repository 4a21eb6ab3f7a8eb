/*
 * Complete ad plugin contract: the shared ad operations plus player control, a lifecycle, and a
 * FrameLayout to draw ads into.
 */
package com.calbeto.pdk.ads.api;

import android.widget.FrameLayout;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface AdvertiserImplementation extends AdvertiserImplementationShared, HasAdMediaPlayerControl, HasLifecycle
{
    void setParentView(FrameLayout parentAdView);
}
