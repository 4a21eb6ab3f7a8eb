// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service, whose client
// needs Google Play services, which the host lacks): a plain Service that hands each message and
// token to its subclass. A delivered com.google.firebase.MESSAGING_EVENT Intent becomes
// onMessageReceived off the main thread, the message's data being the Intent's string extras less
// the push service's own keys.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlin.concurrent.thread

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.takeIf { it.action == "com.google.firebase.MESSAGING_EVENT" }?.extras
        if (extras == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val data = extras.keySet().filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in RESERVED }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        thread {
            onMessageReceived(RemoteMessage(data))
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private companion object {
        val RESERVED = setOf("from", "message_type", "collapse_key")
    }
}
