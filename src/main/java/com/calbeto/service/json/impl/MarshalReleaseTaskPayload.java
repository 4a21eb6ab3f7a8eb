/*
 * Immutable carrier from doInBackground to onPostExecute holding both URLs plus either a Release
 * or the Throwable that stopped it.
 */
package com.calbeto.service.json.impl;

import com.calbeto.service.json.api.Release;

import java.net.URL;

public class MarshalReleaseTaskPayload
{
	private final URL convertedReleaseURI;
	private final URL originalReleaseURI;
	private final Release release;

	private final Throwable throwable;

	/**
	 * onPostExecute branches only on this flag; MarshalReleaseTask sets it true exactly when
	 * release is non-null and throwable is null.
	 */
	private final boolean taskSuccess;

	/**
	 * Encapsulates the results of an asynchronous task.
	 * 
	 * @param convertedReleaseURI
	 * @param originalReleaseURI
	 * @param release
	 * @param throwable
	 * @param taskSuccess
	 */
	public MarshalReleaseTaskPayload(final URL convertedReleaseURI, final URL originalReleaseURI, final Release release,
			final Throwable throwable, final boolean taskSuccess)
	{
		this.convertedReleaseURI = convertedReleaseURI;
		this.originalReleaseURI = originalReleaseURI;
		this.release = release;
		this.throwable = throwable;
		this.taskSuccess = taskSuccess;
	}

	public URL getConvertedReleaseURI()
	{
		return this.convertedReleaseURI;
	}

	public URL getOriginalReleaseURI()
	{
	    return this.originalReleaseURI;
	}
	
	public Release getRelease()
	{
		return this.release;
	}

	/**
	 * Null on success; on failure an IOException, JsonSyntaxException or an Error when parsing
	 * produced no release.
	 */
	public Throwable getThrowable()
	{
		return this.throwable;
	}
	
	public boolean wasTaskSuccessful()
	{
		return this.taskSuccess;
	}
}
