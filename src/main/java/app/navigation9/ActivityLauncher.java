package app.navigation9;

import android.net.Uri;

/**
 * Pairs the onStart and onStop callbacks with a single entry point that loads a Uri.
 */
public interface ActivityLauncher {

    void onStart();

    void onStop();

    void loadUrl(Uri uri);
}
