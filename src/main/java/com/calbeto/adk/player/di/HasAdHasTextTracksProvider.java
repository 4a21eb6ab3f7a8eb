/*
 * Exposes the advertiser implementations from AdvertiserImplementationsContainer as a collection
 * of HasAdTextTracks. The inner class is built fresh on each get() from the container's current
 * collection. A null collection is turned into an empty list, so callers always get a non-null
 * result.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.api.HasAdHasTextTracks;
import com.calbeto.pdk.ads.api.HasAdTextTracks;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@SuppressWarnings("PublicConstructor")
public class HasAdHasTextTracksProvider implements Provider<HasAdHasTextTracks> {
    private final AdvertiserImplementationsContainer advertiserImplementationsContainer;

    @Inject
    public HasAdHasTextTracksProvider(final AdvertiserImplementationsContainer advertiserImplementationsContainer) {
        this.advertiserImplementationsContainer = advertiserImplementationsContainer;
    }

    @Override
    public HasAdHasTextTracks get() {
        // Each call snapshots the container at that moment, so a wrapper does not follow later
        // changes to the container.
        return new HasAdHasTextTracksDefaultImpl(advertiserImplementationsContainer.getAdvertiserImplementations());
    }

    @SuppressWarnings("unchecked")
    private final class HasAdHasTextTracksDefaultImpl implements HasAdHasTextTracks {
        private final Collection<HasAdTextTracks> hasTextTracks;

        @SuppressWarnings("AssignmentToCollectionOrArrayFieldFromParameter")
        public HasAdHasTextTracksDefaultImpl(final Collection<AdvertiserImplementation> advertiserImplementations) {
            // For null input the result is an immutable empty list. For two implementations the
            // result is a new two-element ArrayList holding the same objects in iteration order.
            hasTextTracks = advertiserImplementations == null
                    ? Collections.<HasAdTextTracks>emptyList()
                    : new ArrayList<HasAdTextTracks>(advertiserImplementations);
        }

        @Override
        public Collection<HasAdTextTracks> getTextTracks() {
            // Hands back the internal list itself rather than a copy, so every caller of this
            // wrapper sees the same list.
            return hasTextTracks;
        }
    }
}
