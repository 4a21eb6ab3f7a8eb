/*
 * A Callable that performs one tracking request: it parses the URL string, adds the ord and source
 * query parameters and issues a GET through HttpTool. Exceptions are logged as warnings rather
 * than rethrown, and the result is null.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.exception.BadResponseException;
import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.util.HttpTool;
import com.calbeto.pdk.release.impl.shared.ApplyQueryParamsToURI;
import com.calbeto.util.log.debug.Debug;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class TrackingCaller implements Callable<Void> {

    private String url;
    private HttpTool httpTool;

    TrackingCaller(String url, HttpTool httpTool) {
        this.url = url;
        this.httpTool = httpTool;
    }

    private URL appendParams(URL url) throws MalformedURLException {
        ApplyQueryParamsToURI applyQueryParams = new ApplyQueryParamsToURI(url);
        // ord gets a fresh random integer from 0 to 9999999 on every call, so repeated requests
        // for the same URL usually carry different query strings.
        applyQueryParams.apply("ord", String.valueOf((int)(Math.random() * 10000000)));
        applyQueryParams.apply("source", "tp-adk-android");
        return applyQueryParams.asURI();
    }

    @Override
    public Void call() {
        try {
            // A malformed URL string throws here, and the general handler below catches it.
            URL urlToCall = new URL(url);
            httpTool.get(appendParams(urlToCall));
        } catch (BadResponseException exception) {
            Debug.get().warn(String.format("Tracking url %s got a bad response, expected 200 but got %s",
                                            url,
                                            exception.getResponseCode()));
        } catch (Exception exception) {
            Debug.get().warn(String.format("Tracking url %s got an exception %s, msg: %s",
                                            url,
                                            exception.getClass().getSimpleName(),
                                            exception.getMessage()));
        }
        return null;
    }

}
