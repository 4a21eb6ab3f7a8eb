/*
 * Holds the advertiser implementations list built by AdvertiserImplementationsContainerProvider
 * and returns that same collection, uncopied, from its getter.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.ads.api.AdvertiserImplementation;

import java.util.Collection;

public class AdvertiserImplementationsContainer {
    private final Collection<AdvertiserImplementation> advertiserImplementations;

    public AdvertiserImplementationsContainer(Collection<AdvertiserImplementation> advertiserImplementations) {
        this.advertiserImplementations = advertiserImplementations;
    }

    public Collection<AdvertiserImplementation> getAdvertiserImplementations() {
        return advertiserImplementations;
    }
}
