package app.webview2;

import android.webkit.JavascriptInterface;

/**
 * Callbacks invoked from the page's JavaScript.
 */
public interface WebReadyListener {

    /**
     * Called when web content is ready to display.
     */
    @JavascriptInterface
    void readyToDisplay();
}
