/*
 * Reads a data source request from the broadcast intent's extras under the key "DATA_SOURCE_ID"
 * and registers it with the component's data source registry, paired with a ShareListener wrapping
 * the intent. The lazy listener is shared, so the unregister call in finalize passes the same
 * instance used for registration.
 */
package com.torsano.device.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import di.ComponentHolder
import di.StorytellerComponent
import ri.getDataSourceRequest
import um.ListenerInitializer
import um.ShareListener

class ShareStoryBroadcastReceiver : BroadcastReceiver() {

    /**
     * Built by ListenerInitializer on first access, then reused by both the register and
     * unregister calls.
     */
    private val listener by lazy(ListenerInitializer)

    /**
     * Unregisters the listener when this receiver is garbage collected.
     * */
    fun finalize() {
        (ComponentHolder.getComponent() as StorytellerComponent).dataSourceRegistry().unregister(listener)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // On API levels below 22 the broadcast is ignored and nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val bundle = intent.extras
            val request = bundle.getDataSourceRequest("DATA_SOURCE_ID")
            (ComponentHolder.getComponent() as StorytellerComponent).dataSourceRegistry()
                .register(listener, request, ShareListener(intent))
        }
    }

}
