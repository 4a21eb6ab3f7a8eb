/*
 * Implements the playlist fetch on one background thread: get queues a task that downloads the
 * release XML with Downloader, hands it to the injected selector parser, and turns the parser's
 * result into the caller's success or failure callback. Each request gets its own cancel flag,
 * shared by the task, the parser callback and the returned registration; once the flag is set,
 * later results are dropped. destroy shuts the thread down, after which get fails at once instead
 * of queuing.
 */
package com.calbeto.pdk.smil.service.impl.server;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.renderer.ISelectorParser;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.service.api.shared.SMILService;
import com.calbeto.pdk.smil.service.api.shared.SMILServiceValue;

import javax.inject.Inject;

import java.net.URL;
import java.text.ParseException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmilServiceServerImpl implements SMILService, Lifecycle
{

    public static final String MANIFEST = "Manifest Error";
    public static final String DRM = "UNSUPPORTED_DRM";

	/**
	 * A single worker means requests run one at a time in submission order, so a slow download
	 * delays every later one.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(1);
    private final Downloader downloader = new Downloader();
	ISelectorParser selectorParser;

	@Inject
	public SmilServiceServerImpl(ISelectorParser selectorParser) {

		this.selectorParser = selectorParser;
	}

	/**
	 * Builds the error from the playlist's custom data; responseCode becomes the numeric code, or
	 * -1 when absent or empty, and a non-numeric value makes parseInt throw NumberFormatException.
	 */
	private PlayerException getPlayerException(Playlist playlist)
    {
        String responseCode = playlist.getCustomDataValue("responseCode");
        String exception = playlist.getCustomDataValue("exception");

        int code = -1;

        if (responseCode != null && !responseCode.isEmpty())
        {
            code = Integer.parseInt(responseCode);
        }

        if (DRM.equals(exception))
        {
            return new PlayerException(DRM + " error",
                                       null,
                                       exception,
                                       3,
                                       code);

        } else if (MANIFEST.equals(exception))
        {
            String description = MANIFEST + " " + playlist.getCustomDataValue("exceptionDescription");
            return new PlayerException(description,
                                       null,
                                       exception,
                                       1,
                                       code);

        } else
        {

            // Joins whatever parts exist: exception Foo with responseCode 404 gives "SMIL error:
            // Foo, response code 404"; an empty responseCode still appends "response code " while
            // the code stays -1.
            String description = "SMIL error: ";
            description += (exception != null ? exception : "");

            if (exception != null && responseCode != null)
            {
                description += ", ";
            }

            description += (responseCode != null ? "response code " + responseCode : "");

            return new PlayerException(description,
                                       null,
                                       exception,
                                       1,
                                       code);
        }

    }

	@Override
	public void destroy() {

		executor.shutdown();

		try {

			// Lets a queued or running download finish for up to 60 seconds before interrupting
			// it; an interrupt while waiting goes straight to shutdownNow.
			if(!executor.awaitTermination(60, TimeUnit.SECONDS)) {

				executor.shutdownNow();
			}

		} catch (InterruptedException e) {

			executor.shutdownNow();
		}
	}

	@Override
	public CallbackRegistration get(final URL releaseURI, final Callback callback) {

		final Downloader.CanCancel canCancel = new CanCancelDefaultImpl();

		// After destroy no task can run, so the failure is reported synchronously on the caller's
		// thread and the returned registration does nothing.
		if (executor.isShutdown() || executor.isTerminated()) {

		    callback.onFailure(new Throwable("cannot parse smil because service thread is shutdown"));

		    return new CallbackRegistration() {

				@Override
				public void cancel() {

				}
			};

        }

        executor.submit(new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
            	try {

            		final String xml;

            		try {

						xml = downloader.get(releaseURI, canCancel);

					} catch (CancellationException e) {
            			return null;
					}

					// The parse callbacks may run later on another thread, so each checks the
					// cancel flag again before reporting.
					selectorParser.parseAsync(xml, releaseURI.toString(), new ISelectorParser.ICallback() {

                        @Override
                        public void onComplete(Playlist playlist)
                        {
                            if (canCancel.isCanceled())
                            {
                                return;
                            }

                            if (playlist.isError())
                            {
                                callback.onFailure(getPlayerException(playlist));

                            } else {

                                callback.onSuccess(new SMILServiceValue(playlist, releaseURI));
                            }

                        }

                        @Override
                        public void onFail(Playlist playlist)
                        {
                            if (canCancel.isCanceled())
                            {
                                return;
                            }

                            callback.onFailure(new ParseException(String.format("Failed to parse Smil XML: %s", xml), 0));
                        }
                    });

                } catch (CancellationException e) {

            		return null;

                } catch (Exception e) {

            		// Any other failure, from the download or from starting the parse, goes to the
            		// callback and is rethrown into the submitted task's Future, which is not
            		// kept.
            		callback.onFailure(e);
                    throw e;
                }

                return null;
            }
        });

        return new CallbackRegistration() {

        	@Override
			public void cancel() {

        		// The flag is set before onCancelled so results arriving afterwards are dropped;
        		// calling cancel again reports onCancelled again, each time with a null playlist.
        		canCancel.cancel();
        		callback.onCancelled(new SMILServiceValue(null, releaseURI));
			}
		};
	}

	@Override
	public Lifecycle getLifecycle() {
		return this;
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	private static class CanCancelDefaultImpl implements Downloader.CanCancel {

        /**
         * Atomic so a cancel made on the caller's thread is seen by the worker and parser threads.
         */
        private AtomicBoolean isCanceled = new AtomicBoolean(false);

		@Override
		public boolean isCanceled() {

			return isCanceled.get();
		}

		@Override
		public void cancel() {
			isCanceled.set(true);
		}
    }
}
