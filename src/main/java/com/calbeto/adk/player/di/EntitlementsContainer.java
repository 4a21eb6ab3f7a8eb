/*
 * Holds the Entitlements given at construction, which may be null, for EntitlementsProvider to
 * read.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.drm.Entitlements;

@SuppressWarnings("PublicConstructor")
public class EntitlementsContainer {
    private final Entitlements entitlements;

    public EntitlementsContainer(final Entitlements entitlements) {
        this.entitlements = entitlements;
    }

    public Entitlements getEntitlements() {
        return entitlements;
    }
}
