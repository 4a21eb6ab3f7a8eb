package app.navigation9;

import android.net.Uri;

/**
 * Opens the app notification settings, the main screen, or the main screen on a deep link.
 */
public interface ActivityLauncher {

    void openNotificationSettings();

    void openMain();

    void openDeepLink(Uri deepLink);
}
