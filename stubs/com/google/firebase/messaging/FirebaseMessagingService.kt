// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service), which no
// registry serves here: a plain Service that hands each message and token to its subclass.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
