/*
 * Checks before a license call that the token, playlist and license-server location are usable,
 * throwing IllegalStateException at the first failure so no request is sent with missing inputs.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util;

import com.calbeto.adk.drm.Entitlements;
import com.calbeto.adk.drm.MpxDomain;
import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * Tiny validation utility for the inputs of a DRM request.
 */
public class Validator {

	private final Entitlements entitlements;
	private final MpxDomain domain;
	private final EndUserToken endUserToken;
	private final PlaylistHolder playlistHolder;

	public Validator(Entitlements entitlements, MpxDomain domain, EndUserToken endUserToken,
					 PlaylistHolder playlistHolder) {
		this.entitlements = entitlements;
		this.domain = domain;
		this.endUserToken = endUserToken;
		this.playlistHolder = playlistHolder;
	}

	public void validate() {

		// Each holder is checked before its getter is called, so a null surfaces as a named
		// IllegalStateException rather than a NullPointerException.
		validate(this.endUserToken, "EndUserToken");
		validate(this.endUserToken.getEndUserTokenProvider(), "getEndUserToken");
		validate(this.endUserToken.getEndUserTokenProvider().getEndUserToken(), "getEndUserToken");

		Playlist playlist = playlistHolder.getPlaylist();
		validate(playlist, "playlist");
		validate(playlist.getAccountID(), "playlist.getAccountID");
		validate(playlist.getReleasePID(), "playlist.getReleasePID");

		// Either source of the license URL is enough; validation fails only when both are null.
		if (entitlements.getLicenseServiceUrl() == null && domain.getDomain() == null) {
			throw new IllegalStateException("Must provide licenseServiceUrl or valid domain with release");
		}

	}

	/**
	 * Null values and empty strings fail; any other object, including a blank string such as " ",
	 * passes.
	 */
	private void validate(Object o, String name) throws IllegalStateException {
		if (o == null) {
			throw new IllegalStateException(String.format("%s is null", name));
		} else if (o instanceof String && ((String) o).isEmpty()) {
			throw new IllegalStateException(String.format("%s is empty", name));
		}
	}
}
