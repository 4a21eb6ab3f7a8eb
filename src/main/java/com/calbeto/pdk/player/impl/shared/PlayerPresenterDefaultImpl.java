/*
 * Turns release URLs from the player into ReleaseState requests, and reports URL errors as events.
 * Loading adds the preview format, while setting adds SMIL format, tracking and device details
 * taken from the injected DeviceStats. Each request carries both the URL as given and the
 * processed URL. A MalformedURLException or UnsupportedEncodingException goes to the exception
 * listener as a PlayerException, and then no request reaches ReleaseState. The constructor also
 * subscribes to the overlay button, so any change of its value asks ReleaseState to set the warmed
 * release.
 */
package com.calbeto.pdk.player.impl.shared;

import com.calbeto.event.PLEvent;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.api.shared.PlayerPresenter;
import com.calbeto.pdk.release.impl.shared.ApplyLoadReleaseQueryParamsToURI;
import com.calbeto.pdk.release.impl.shared.ApplySetReleaseQueryParamsToURI;
import com.calbeto.pdk.release.impl.shared.DeviceStats;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateData;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;
import com.calbeto.pdk.warming.view.api.shared.HasOverlayButtonValueChangeHandler;
import com.calbeto.pdk.warming.view.api.shared.OverlayButtonValue;

import javax.inject.Inject;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

public class PlayerPresenterDefaultImpl implements PlayerPresenter {
    
    private final ReleaseState releaseState;
    private final HasOverlayButtonValueChangeHandler hasOverlayButtonValueChangeHandler;
    private HasPlayerExceptionListener hasPlayerExceptionListener;
    private PreloadSeekCache seekCache;
    /**
     * Created in the constructor from the injected DeviceStats; the stats are used nowhere else in
     * this class.
     */
    private ApplySetReleaseQueryParamsToURI applySetReleaseQueryParamsToURI = null;
    private final ApplyLoadReleaseQueryParamsToURI applyLoadReleaseQueryParamsToURI =
                                            new ApplyLoadReleaseQueryParamsToURI();
    
    @Inject
    public PlayerPresenterDefaultImpl(DeviceStats stats, ReleaseState releaseState, HasOverlayButtonValueChangeHandler hasOverlayButtonValueChangeHandler,
            HasPlayerExceptionListener hasPlayerExceptionListener, PreloadSeekCache seekCache) {
        this.releaseState = releaseState;
        this.hasOverlayButtonValueChangeHandler = hasOverlayButtonValueChangeHandler;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        this.seekCache = seekCache;
        this.applySetReleaseQueryParamsToURI = new ApplySetReleaseQueryParamsToURI(stats);
        // Runs during construction, so the overlay handler is registered before any URL method can
        // be called.
        setHandlers();
    }

    private void fireEvent(PLEvent<?> event) {
        this.hasPlayerExceptionListener.fireEvent(event);
    }
    
    private void setHandlers() {
        this.hasOverlayButtonValueChangeHandler.getOverlayButtonValueChangeHandler().addValueChangeHandler(
                new ValueChangeHandler<OverlayButtonValue>() {
            @Override
            public void onValueChange(ValueChangeEvent<OverlayButtonValue> valueChangeEvent) {
                // The event value is ignored and null data is sent, so every overlay button change
                // makes the same request.
                releaseState.input(ReleaseState.Action.REQUEST_SET_WARMED_RELEASE, null);
            }
        });
    }

    @Override
    public void loadReleaseUrl(URL releaseURI) {
        ReleaseStateData data = new ReleaseStateData();
        // The unprocessed URL is stored first, so the data keeps it even though releaseURI is
        // reassigned below.
        data.setOriginalReleaseURI(releaseURI);
        try {
            releaseURI = this.applyLoadReleaseQueryParamsToURI.apply(releaseURI);
            data.setReleaseURI(releaseURI);
            releaseState.input(ReleaseState.Action.REQUEST_LOAD_RELEASE, data);
        } catch (MalformedURLException e) {
            // The error is sent through the exception listener with both numeric arguments zero,
            // and REQUEST_LOAD_RELEASE is skipped.
            fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
        }
    }

    @Override
    public void setReleaseUrl(URL releaseURI) {
        ReleaseStateData data = new ReleaseStateData();
        data.setOriginalReleaseURI(releaseURI);
        try {
            // The seek cache is enabled before the URL is processed, so it stays enabled even when
            // one of the catch blocks below runs.
            seekCache.setEnabled(true);
            releaseURI = this.applySetReleaseQueryParamsToURI.apply(releaseURI);
            data.setReleaseURI(releaseURI);
            releaseState.input(ReleaseState.Action.REQUEST_SET_RELEASE, data);
        } catch (MalformedURLException e) {
            fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
        } catch (UnsupportedEncodingException e) {
            fireEvent(new ValueChangeEvent<>(new PlayerException(e, 0, 0)));
        }
    }
}
