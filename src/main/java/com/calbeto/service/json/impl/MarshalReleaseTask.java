/*
 * Loads one release on an AsyncTask: doInBackground fetches the text at the converted URL through
 * JSONLoader, parses it with Gson into a ReleaseDefaultImpl, and packs the outcome into a
 * MarshalReleaseTaskPayload. On the main thread onPostExecute turns that payload into exactly one
 * onSuccess or onFailure call, while a cancelled task reports through onCancelled instead. Both
 * URLs travel with every result so the client can tell which request finished.
 */
package com.calbeto.service.json.impl;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calbeto.service.json.api.JSONService;
import com.calbeto.service.json.api.JSONServiceValue;
import com.calbeto.service.json.api.Release;
import com.calbeto.service.json.api.ReleaseDefaultImpl;

import java.io.IOException;
import java.net.URL;

public class MarshalReleaseTask extends AsyncTask<Void, Void, MarshalReleaseTaskPayload>
{
	private final Gson gson = new Gson();

	private final URL convertedReleaseURI;
	
	private final URL originalReleaseURI; 

	private final JSONService.Callback callback;

	public MarshalReleaseTask(final URL convertedReleaseURI, final URL originalReleaseURI, final JSONService.Callback callback)
	{
		this.convertedReleaseURI = convertedReleaseURI;
		
		this.originalReleaseURI = originalReleaseURI;

		this.callback = callback;
	}

	@Override
	protected void onCancelled()
	{
		// Release is null here because cancellation can come before or after loading; only the
		// URLs identify the request.
		this.callback.onCancelled(new JSONServiceValue(null, this.convertedReleaseURI, this.originalReleaseURI));
	}

	@Override
	protected MarshalReleaseTaskPayload doInBackground(final Void... parameters)
	{
		// Cancel early if possible
		if(this.isCancelled())
		{
			// A null result is fine: after cancel AsyncTask calls onCancelled, not onPostExecute.
			return null; 
		}
		
		String jsonRelease;

		final JSONLoader loader = new JSONLoader();

		// Fetch source
		try
		{
			jsonRelease = loader.loadJSON(this.convertedReleaseURI);
		}
		catch(final IOException ioException)
		{
			return new MarshalReleaseTaskPayload(this.convertedReleaseURI, this.originalReleaseURI, null, ioException, false);
		}

		// Cancel again if possible.
		if(this.isCancelled())
		{
			return null;
		}
		
		// Convert
		try
		{
			// Gson may return null rather than throw, so the null check below turns that into a
			// failure.
			final Release release = this.gson.fromJson(jsonRelease, ReleaseDefaultImpl.class);

			if(null == release)
			{
				return new MarshalReleaseTaskPayload(this.convertedReleaseURI, this.originalReleaseURI, null, new Error("Release is null"),
						false);
			}
			else
			{
				return new MarshalReleaseTaskPayload(this.convertedReleaseURI, this.originalReleaseURI, release, null, true);
			}
		}
		catch(final JsonSyntaxException jsonSyntaxException)
		{
			return new MarshalReleaseTaskPayload(this.convertedReleaseURI, this.originalReleaseURI, null, jsonSyntaxException, false);
		}
	}
	
	@Override
	protected void onPostExecute(final MarshalReleaseTaskPayload payload)
	{		
		if(!payload.wasTaskSuccessful())
		{
			this.callback.onFailure(payload.getThrowable());
		}
		else
		{
			this.callback.onSuccess(new JSONServiceValue(payload.getRelease(), payload.getConvertedReleaseURI(), payload.getOriginalReleaseURI()));
		}
	}
}
