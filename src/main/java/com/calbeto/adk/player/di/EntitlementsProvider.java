/*
 * Supplies Entitlements from the injected container and never returns null. When the container
 * holds none, it substitutes an empty Entitlements.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.drm.Entitlements;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("PublicConstructor")
public class EntitlementsProvider implements Provider<Entitlements> {
    private final EntitlementsContainer entitlementsContainer;

    @Inject
    public EntitlementsProvider(final EntitlementsContainer entitlementsContainer) {
        this.entitlementsContainer = entitlementsContainer;
    }

    @Override
    public Entitlements get() {
        // The getter is called twice, once to test and once to return, which relies on the
        // container's field being final.
        if (entitlementsContainer.getEntitlements() != null) {
            return entitlementsContainer.getEntitlements();
        }
        // Fallback for a null held value. Every such call builds a new Entitlements with a null
        // argument, so callers get no shared instance.
        return new Entitlements(null);
    }
}
