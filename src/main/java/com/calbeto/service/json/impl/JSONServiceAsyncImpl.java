package com.calbeto.service.json.impl;

import com.calbeto.service.json.api.JSONService;

import java.net.URL;

public class JSONServiceAsyncImpl implements JSONService
{	
	/**
	 * The implementation starts an asynchronous process to load a JSON resource. The process is terminated when any 
	 * of the following is done.
	 * 1) CallbackRegistration.cancel
	 * 2) onCancelled 
	 * 3) onFailure
	 * 4) onSuccess
	 * 
	 *  @param convertedReleaseURI
	 *  @param originalReleaseURI
	 *  @param callback
	 */
	@Override
	public CallbackRegistration get(final URL convertedReleaseURI, final URL originalReleaseURI, final Callback callback)
	{
		// The task takes no parameters, so an empty array is passed.
		final Void[] arguments = new Void[] {};

		final MarshalReleaseTask marshalReleaseTask = new MarshalReleaseTask(convertedReleaseURI, originalReleaseURI, callback);
		
		// Start the task
		marshalReleaseTask.execute(arguments);

		// Return an interface that the client can use to cancel the task; if necessary
		return new CallbackRegistration() 
		{
			@Override
			public void cancel()
			{
				// A cancelled task calls onCancelled itself (MarshalReleaseTask.onCancelled); if the
				// task is already complete, onSuccess or onFailure has been called
				marshalReleaseTask.cancel(true);
			}
		};
	}
}
