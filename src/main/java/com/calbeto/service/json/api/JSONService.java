package com.calbeto.service.json.api;

import java.net.URL;

/**
 * Fetches a JSON value from a given URL.
 */
public interface JSONService
{
	/**
	 * For one request exactly one of these is expected to fire.
	 */
	public interface Callback
	{
		/**
		 * On successful retrieval on the JSONServiceValue
		 * 
		 * @param value
		 */
		public void onSuccess(JSONServiceValue value);

		/**
		 * On failure to retrieve the JSONServiceValue, the Throwable indicates
		 * why.
		 * 
		 * @param throwable
		 */
		public void onFailure(Throwable throwable);

		/**
		 * If a call is cancelled the service will return the url and / or
		 * interface
		 * 
		 * @param value
		 */
		public void onCancelled(JSONServiceValue value);
	}

	public interface CallbackRegistration
	{
		public void cancel();
	}

	/**
	 * Returns a handle so the caller can abort the fetch before a result arrives.
	 */
	public CallbackRegistration get(URL url, URL originalReleaseURI, Callback callback);
}
