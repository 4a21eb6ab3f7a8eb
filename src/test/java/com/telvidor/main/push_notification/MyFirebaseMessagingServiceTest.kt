/*
 * Tests the Firebase messaging service in two ways. First, a new token given to onNewToken becomes
 * Exponea's push token. Second, a push Intent posts one notification. That test runs
 * SplashActivity, then clears Exponea's static configuration by reflection, as a new process would
 * have it. It checks that the manifest routes MESSAGING_EVENT to this service, starts the service
 * with the push and polls the notification manager for up to 5 s. It then checks the title, the
 * text, and that a tap opens MainActivity at the push's url.
 */
package com.telvidor.main.push_notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.matches.route.PoolsRoute
import com.exponea.sdk.Exponea
import com.telvidor.main.main.MainActivity
import com.telvidor.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun aRotatedTokenReachesExponea() {
        // create() runs the service's onCreate before the token is passed in.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-2")
        assertEquals("token-2", Exponea.pushToken)
    }

    /**
     * Once the app has started (its splash sets the push SDK up), a push Intent that the manifest
     * routes posts the message, in a later process too; its tap opens the main screen at its link.
     */
    @Test
    fun aDeliveredPushPostsItsTitleAndTextAndATapOpensItsLink() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The push comes to a new process: the SDK holds no configuration in memory.
        Exponea::class.java.getDeclaredField("configuration").apply { isAccessible = true }.set(null, null)
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            .putExtra("google.message_id", "0:1").putExtra("from", "sender-1")
            .putExtra("title", "Kick-off").putExtra("message", "Fiji v Wales starts now").putExtra("url", "rwc25://matchespools")
        // single() fails if no service, or more than one, handles the action in this package.
        val target = context.packageManager.queryIntentServices(push, 0).single().serviceInfo
        assertEquals(MyFirebaseMessagingService::class.java.name, target.name)

        // Starts the service with the push Intent, flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 5000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // single() also fails if the push posted more than one notification.
        val posted = notifications.allNotifications.single()
        assertEquals("Kick-off", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fiji v Wales starts now", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the content PendingIntent, so its data is the
        // push's url.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Uri.parse("rwc25://matchespools"), tap.data)
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent)
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        // Launching MainActivity with the tap Intent maps the url to a pools route.
        assertEquals(PoolsRoute(), Robolectric.buildActivity(MainActivity::class.java, tap).setup().get().destination)
    }
}
