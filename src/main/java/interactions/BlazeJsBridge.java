/*
 * Declares host methods that a WebView page's JavaScript may call; each is marked
 * @JavascriptInterface so it can be exposed.
 */
package interactions;

import android.webkit.JavascriptInterface;

public interface BlazeJsBridge {
    @JavascriptInterface
    void hapticFeedback(String str);

    @JavascriptInterface
    void postMessage(String str);

    @JavascriptInterface
    void postResponse(String str);

    @JavascriptInterface
    void readyToDisplay();
}
