/*
 * Starts activities by class name within the app's own package, for screens outside NavController
 * routing and for system notification settings. Every in-app launch goes through intentFor and
 * then startIntent, which pins the package and adds a new-task flag when the context is not an
 * Activity. openDeepLink and openMain then close the calling screen.
 */
package app.navigation9

import android.app.Activity
import androidx.activity.ComponentActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.video3.BlVideo
import navigation.Destination

class IntentLauncher(private val context: Context) : ActivityLauncher {
    /**
     * Passes the video as an extra under Destination's class name, so the player has to read it
     * with that same key.
     */
    fun openVideoPlayer(video: BlVideo) =
        intentFor("com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity")
            .withPrimaryKey(video)
            .let(::startIntent)

    override fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The new-task flag is always added here, so this call works even from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }

    /**
     * After starting, the caller finishes only when it is a ComponentActivity.
     */
    override fun openDeepLink(deepLink: Uri) =
        intentFor("com.telvidor.main.main.MainActivity")
            .setData(deepLink)
            .run(::startIntent)
            .run { context.finishContext() }

    override fun openMain() =
        intentFor("com.telvidor.main.main.MainActivity")
            .run(::startIntent)
            .run { context.finishContext() }

    private fun intentFor(className: String): Intent =
        Intent().setClassName(context.applicationContext.packageName, className).setData(null)

    private fun startIntent(intent: Intent) =
        context.startActivity(intent.setPackage(context.packageName).apply {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as the application context.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })

    // The extra is keyed by the destination type's class name.
    private fun Intent.withPrimaryKey(video: BlVideo): Intent =
        putExtra(Destination::class.java.name, video)

    private fun Context.finishContext() {
        (this as? ComponentActivity)?.let(ComponentActivity::finish)
    }
}
