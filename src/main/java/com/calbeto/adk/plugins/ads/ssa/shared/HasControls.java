/*
 * Lets a type hand out its Controls through asControls().
 */
package com.calbeto.adk.plugins.ads.ssa.shared;

public interface HasControls {
    Controls asControls();
}
