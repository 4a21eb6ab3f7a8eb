/*
 * Lets a caller hand a FreeWheel ad context to an object that forwards to it.
 */
package com.calbeto.adk.plugins.ads.freewheel.configuration.proxy;

import tv.freewheel.ad.interfaces.IAdContext;

public interface CanSetFreewheelAdContext {
    void setFreeWheelAdContext(IAdContext fwContext);
}
