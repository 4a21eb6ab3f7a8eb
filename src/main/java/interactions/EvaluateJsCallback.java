/*
 * Receives the result of a JavaScript evaluation; a result that is not a String would make the
 * cast throw.
 */
package interactions;

import android.webkit.ValueCallback;

public final class EvaluateJsCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        // The script result is not used.
        String jsResult = (String) obj;
        int stability = HtmlInteractionView.stability;
    }
}
