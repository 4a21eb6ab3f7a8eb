/*
 * Carries advertiser implementations from outside the injector into it;
 * AdvertiserImplementationModule binds it as an instance, and the provider copies its collection,
 * treating null as empty.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.ads.api.AdvertiserImplementation;

import java.util.Collection;

public class CustomerAdvertiserImplementationsContainer {
    private final Collection<AdvertiserImplementation> advertiserImplementations;

    public CustomerAdvertiserImplementationsContainer(Collection<AdvertiserImplementation> advertiserImplementations) {
        this.advertiserImplementations = advertiserImplementations;
    }

    public Collection<AdvertiserImplementation> getAdvertiserImplementations() {
        return advertiserImplementations;
    }
}
