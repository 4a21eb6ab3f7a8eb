/*
 * Exposes the advertiser implementations from AdvertiserImplementationsContainer as
 * HasAdMediaPlayerControl entries. Each get() copies the container's current collection into a new
 * list inside a static nested class. Null is mapped to an empty list, so the result is never null.
 */
package com.calbeto.adk.player.di;

import com.calbeto.pdk.ads.api.AdvertiserImplementation;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControl;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControls;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@SuppressWarnings("PublicConstructor")
public class HasAdMediaPlayerControlsProvider implements Provider<HasAdMediaPlayerControls> {
    private final AdvertiserImplementationsContainer advertiserImplementationsContainer;

    @Inject
    public HasAdMediaPlayerControlsProvider(final AdvertiserImplementationsContainer advertiserImplementationsContainer) {
        this.advertiserImplementationsContainer = advertiserImplementationsContainer;
    }

    @Override
    public HasAdMediaPlayerControls get() {
        // Builds a fresh wrapper on every call. Two calls made around a change in the container
        // can therefore return different contents.
        return new HasAdMediaPlayerControlsProviderDefaultImpl(advertiserImplementationsContainer.getAdvertiserImplementations());
    }

    /**
     * Static nested, unlike the audio and text track wrappers, so it keeps no reference to the
     * enclosing provider.
     */
    private static class HasAdMediaPlayerControlsProviderDefaultImpl implements HasAdMediaPlayerControls {
        private final Collection<HasAdMediaPlayerControl> hasAdMediaPlayerControls;

        @SuppressWarnings({"AssignmentToCollectionOrArrayFieldFromParameter", "unchecked"})
        private HasAdMediaPlayerControlsProviderDefaultImpl(final Collection<AdvertiserImplementation> advertiserImplementations) {
            // A null collection gives an immutable empty list. Otherwise the ArrayList copy keeps
            // element order and duplicates, so the same implementation listed twice appears twice.
            hasAdMediaPlayerControls = advertiserImplementations == null
                    ? Collections.<HasAdMediaPlayerControl>emptyList()
                    : new ArrayList<HasAdMediaPlayerControl>(advertiserImplementations);
        }

        @Override
        public Collection<HasAdMediaPlayerControl> getMediaPlayerControls() {
            // Returns the held list without copying, so callers share one list per wrapper.
            return hasAdMediaPlayerControls;
        }
    }
}
