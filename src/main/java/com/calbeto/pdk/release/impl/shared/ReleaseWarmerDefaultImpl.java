/*
 * Stores a release URL and moves the player into standby. warm saves the unprocessed URL and then
 * sends PRE_STANDBY and STANDBY in that order. getReleaseURI adds the set-release parameters each
 * time it is called and does not cache the result.
 */
package com.calbeto.pdk.release.impl.shared;

import com.calbeto.pdk.release.api.ReleaseWarmer;
import com.calbeto.pdk.state.api.PlayerState;
import com.calbeto.pdk.state.api.PlayerStateData;

import javax.inject.Inject;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

public class ReleaseWarmerDefaultImpl implements ReleaseWarmer {

	private URL releaseURI;

	private PlayerState playerState;
    private ApplySetReleaseQueryParamsToURI applySetReleaseQueryParamsToURI;
    
	@Inject
	public ReleaseWarmerDefaultImpl(DeviceStats stats, PlayerState playerState) {
		this.playerState = playerState;
        this.applySetReleaseQueryParamsToURI = new ApplySetReleaseQueryParamsToURI(stats);
	}

	@Override
	public URL getOriginalReleaseURI() {
		return this.releaseURI;
	}

	@Override
	public URL getReleaseURI() {
	    try {
	        // If warm has not been called, releaseURI is null and asURI throws
	        // MalformedURLException, so this method then returns null.
	        return applySetReleaseQueryParamsToURI.apply(this.releaseURI);
	    } catch (MalformedURLException e) {
	        e.printStackTrace();
	        // On any failure the stack trace is printed and the unprocessed URL is returned, so
	        // callers never receive an exception.
	        return this.releaseURI;
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	        return this.releaseURI;
	    }
	}

	@Override
	public void warm(URL originalReleaseURI) {
		this.releaseURI = originalReleaseURI;
		PlayerStateData data = new PlayerStateData();
		// Both inputs share the same empty data object, and PRE_STANDBY is sent before STANDBY.
		playerState.input(PlayerState.Action.PRE_STANDBY, data);
		playerState.input(PlayerState.Action.STANDBY, data);
	}

}
