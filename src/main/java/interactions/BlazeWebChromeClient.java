/*
 * A WebChromeClient with no overrides, so all callbacks keep their default behavior.
 */
package interactions;

import android.webkit.WebChromeClient;

public final class BlazeWebChromeClient extends WebChromeClient {}
