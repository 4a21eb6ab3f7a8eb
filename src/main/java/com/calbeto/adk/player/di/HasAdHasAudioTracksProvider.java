/*
 * Exposes the advertiser implementations from AdvertiserImplementationsContainer as a collection
 * of HasAdAudioTracks. Each get() call reads the container's current collection and wraps a copy
 * of it in a small inner class. A null collection becomes an empty list, so callers can iterate
 * without a null check.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.api.HasAdAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasAudioTracks;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@SuppressWarnings("PublicConstructor")
public class HasAdHasAudioTracksProvider implements Provider<HasAdHasAudioTracks> {
    private final AdvertiserImplementationsContainer advertiserImplementationsContainer;

    @Inject
    public HasAdHasAudioTracksProvider(final AdvertiserImplementationsContainer advertiserImplementationsContainer) {
        this.advertiserImplementationsContainer = advertiserImplementationsContainer;
    }

    @Override
    public HasAdHasAudioTracks get() {
        // A new wrapper is built on each call, so later changes to the container's collection do
        // not show up in wrappers already handed out.
        return new HasAdHasAudioTracksDefaultImpl(advertiserImplementationsContainer.getAdvertiserImplementations());
    }

    @SuppressWarnings("unchecked")
    private final class HasAdHasAudioTracksDefaultImpl implements HasAdHasAudioTracks {
        private final Collection<HasAdAudioTracks> hasAdAudioTracks;

        @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
        public HasAdHasAudioTracksDefaultImpl(final Collection<AdvertiserImplementation> advertiserImplementations) {
            // Null input maps to an immutable empty list. Otherwise the ArrayList constructor
            // copies the elements, so a container holding three implementations yields a
            // three-element list in the same order.
            hasAdAudioTracks = advertiserImplementations == null
                    ? Collections.<HasAdAudioTracks>emptyList()
                    : new ArrayList<HasAdAudioTracks>(advertiserImplementations);
        }

        @Override
        public Collection<HasAdAudioTracks> getAudioTracks() {
            // Returns the internal list directly, so callers share it; the empty case cannot be
            // modified.
            return hasAdAudioTracks;
        }
    }

}
