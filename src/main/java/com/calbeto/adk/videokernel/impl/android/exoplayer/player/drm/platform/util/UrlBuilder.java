/*
 * Builds the license-server URL for a Widevine request from the entitlements, domain, user token
 * and current playlist. When the entitlements carry no license service URL, a host is derived from
 * the domain; either base then gets form, schema, token and account query parameters, and the
 * challenge overload also adds the release pid and the encoded challenge. The playlist and token
 * are read on each call, so they must be set before a URL is made.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.util;

import android.util.Base64;

import com.calbeto.adk.drm.Entitlements;
import com.calbeto.adk.drm.MpxDomain;
import com.calbeto.adk.player.di.domain.impl.PlaylistHolder;
import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.platform.PlatformDrmServiceDefaultImpl;
import com.calbeto.pdk.release.impl.shared.ApplyQueryParamsToURI;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Utility for composing the {@link URL} for the DRM request.
 */
public class UrlBuilder {

	private final Entitlements entitlements;
	private final MpxDomain domain;
	private final EndUserToken endUserToken;
	private final PlaylistHolder playlistHolder;
	private PlatformDrmServiceDefaultImpl.Base64Encoder encoder;

	public UrlBuilder(Entitlements entitlements, MpxDomain domain,
					  EndUserToken endUserToken, PlaylistHolder playlistHolder,
					  PlatformDrmServiceDefaultImpl.Base64Encoder encoder) {
		this.entitlements = entitlements;
		this.domain = domain;
		this.endUserToken = endUserToken;
		this.playlistHolder = playlistHolder;
		this.encoder = encoder;
	}

	/**
	 * Creates a new {@link URL} that the client can use to get DRM information.
	 */
	public URL makeUrl() {
		try {
			if (entitlements.getLicenseServiceUrl() == null) {
				final String host = "widevine.entitlement." + domain.getDomain();
				return composeURL(new URL("https://"+host+"/wv/web/ModularDrm"));
			} else {
				return composeURL(entitlements.getLicenseServiceUrl());
			}
		} catch (MalformedURLException e) {
			// A malformed base URL surfaces as an unchecked IllegalStateException, so callers need
			// not handle MalformedURLException.
			throw new IllegalStateException("Failed to build DRM Url");
		}
	}

	/**
	 * Creates a new {@link URL} that the client can use to get DRM information.
	 */
	public URL makeUrl(byte[] widevineChallenge) {
		try {
			if (entitlements.getLicenseServiceUrl() == null) {
				final String host = "widevine.entitlement." + domain.getDomain();
				return composeURL(widevineChallenge, new URL("https://"+host+"/wv/web/ModularDrm/getWidevineLicense?form=json&schema=1.0"));
			} else {
				return composeURL(widevineChallenge, entitlements.getLicenseServiceUrl());
			}
		} catch (MalformedURLException e) {
			throw new IllegalStateException("Failed to build DRM Url");
		}

	}



	/**
	 * Appends the same four parameters as the one-argument composeURL, then the release pid and
	 * the challenge, in that order.
	 */
	private URL composeURL(byte[] widevineChallenge, URL url) throws MalformedURLException {
		Playlist playlist = playlistHolder.getPlaylist();

		ApplyQueryParamsToURI applyQueryParamsToURI = new ApplyQueryParamsToURI(url);
		applyQueryParamsToURI.apply("form", "json");
		applyQueryParamsToURI.apply("schema", "1.0");
		// The token is fetched from its provider on every call, so a refreshed token is picked up
		// by the next URL.
		applyQueryParamsToURI.apply("token", endUserToken.getEndUserTokenProvider().getEndUserToken());
		applyQueryParamsToURI.apply("account", "http://access.auth.vendor.example/data/Account/" + playlist.getAccountID());
		applyQueryParamsToURI.apply("_releasePid", playlist.getReleasePID());
		applyQueryParamsToURI.apply("_widevineChallenge", encodeData(widevineChallenge));

		return applyQueryParamsToURI.asURI();
	}

	private String encodeData(byte[] data) {
		try {
			// The challenge is Base64-encoded on one line and then URL-encoded as UTF-8, because
			// Base64 output can hold '+', '/' and '=', which carry meaning in a query string.
			return URLEncoder.encode(encoder.encodeToString(data, Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("Failed to encode data");
		}
	}

	/**
	 * Used by the no-argument makeUrl, where the challenge travels in the POST body rather than
	 * the query.
	 */
	private URL composeURL(URL url) throws MalformedURLException {
		Playlist playlist = playlistHolder.getPlaylist();

		ApplyQueryParamsToURI applyQueryParamsToURI = new ApplyQueryParamsToURI(url);
		applyQueryParamsToURI.apply("form", "json");
		applyQueryParamsToURI.apply("schema", "1.0");
		applyQueryParamsToURI.apply("token", endUserToken.getEndUserTokenProvider().getEndUserToken());
		applyQueryParamsToURI.apply("account", "http://access.auth.vendor.example/data/Account/" + playlist.getAccountID());

		return applyQueryParamsToURI.asURI();
	}




}
