/*
 * Immutable result handed to JSONService callbacks, pairing a parsed Release with the converted
 * URL that was fetched and the original URL it came from.
 */
package com.calbeto.service.json.api;

import java.net.URL;

public class JSONServiceValue
{
	/**
	 * Null when the value reports a cancellation rather than a successful load.
	 */
	private final Release release;

	private final URL convertedReleaseURI;
	
	private final URL originalReleaseURI;

	/**
	 * Constructor for the JSON service value
	 * 
	 * @param release
	 * @param convertedReleaseURI
	 * @param originalReleaseURI
	 */
	public JSONServiceValue(final Release release, final URL convertedReleaseURI, final URL originalReleaseURI)
	{
		this.release = release;
		this.convertedReleaseURI = convertedReleaseURI;
		this.originalReleaseURI = originalReleaseURI;
	}

	public URL getConvertedReleaseURI() {
		return this.convertedReleaseURI;
	}
	
	public URL getOriginalReleaseURI() {
        return this.originalReleaseURI;
    }

	public Release getRelease()
	{
		return this.release;
	}
}
