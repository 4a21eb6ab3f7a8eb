/*
 * Plain field-backed Release implementation; its no-argument constructor lets Gson instantiate it
 * and fill the three fields by name from the JSON object.
 */
package com.calbeto.service.json.api;

import java.net.URL;

public class ReleaseDefaultImpl implements Release
{
	private String defaultThumbnailUrl;

	private String mediaPID;

	private URL releaseURI;

	/**
	 * Fields start null, so a JSON object missing a key leaves that getter returning null.
	 */
	public ReleaseDefaultImpl()
	{
	}

	@Override
	public String getDefaultThumbnailUrl()
	{
		return this.defaultThumbnailUrl;
	}

	@Override
	public String getMediaPID()
	{
		return this.mediaPID;
	}

	@Override
	public URL getReleaseURI()
	{
		return this.releaseURI;
	}

	@Override
	public void setDefaultThumbnailUrl(final String defaultThumbnailUrl)
	{
		this.defaultThumbnailUrl = defaultThumbnailUrl;
	}

	@Override
	public void setMediaPID(final String mediaPID)
	{
		this.mediaPID = mediaPID;
	}

	@Override
	public void setReleaseURI(final URL releaseURI)
	{
		this.releaseURI = releaseURI;
	}
}
