/*
 * Delivers intents to two share receivers the way the system would: each is looked up in the
 * manifest and created by its class name. It then checks what each receiver leaves behind. The
 * story receiver registers a data-source request in the app's registry, and the clip receiver logs
 * its scope id.
 */
package com.torsano.device

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import datasource.DataSourceRequest
import di.component
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The receiver as the system makes it: declared in the manifest, created by its class name. */
    private fun deliver(receiverClass: String, intent: Intent) {
        // Throws if the receiver is not declared in the manifest, so a missing declaration fails
        // the test here.
        val info = app.packageManager.getReceiverInfo(ComponentName(app, receiverClass), PackageManager.GET_META_DATA)
        // Needs a public no-argument constructor, as the system requires of manifest receivers.
        val receiver = Class.forName(info.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(app, intent.setClassName(app, receiverClass))
    }

    @Test
    fun sharedStoryRegistersItsListenerForTheDataSourceNamedInTheExtras() {
        deliver("com.torsano.device.sharing.ShareStoryBroadcastReceiver", Intent().putExtra("DATA_SOURCE_ID", "top-stories"))

        // Only the id from the extras is carried into the request; its second value is null.
        assertTrue(DataSourceRequest("top-stories", null) in component().dataSourceRegistry().registeredRequests)
    }

    @Test
    fun sharedClipAsksForTheDataSourceOfItsScope() {
        deliver("com.torsano.device.clip.share.ShareClipBroadcastReceiver", Intent().putExtra("SCOPE_ID", "clips-home"))

        assertTrue(ShadowLog.getLogsForTag("ClipShareBroadcastReciever").any { "clips-home" in it.msg })
    }
}
