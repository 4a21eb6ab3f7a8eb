/*
 * Exposes every registered ad plugin as one collection of shared implementations.
 */
package com.calbeto.pdk.ads.api;

import java.util.Collection;

public interface HasAdvertiserImplementations {
    Collection<AdvertiserImplementationShared> getAdvertiserImplementations();
}
