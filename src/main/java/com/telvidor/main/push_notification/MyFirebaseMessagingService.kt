/*
 * Receives Firebase Cloud Messaging callbacks and hands both incoming messages and refreshed
 * tokens straight to the Exponea SDK, together with the application context.
 */
package com.telvidor.main.push_notification

import android.app.NotificationManager
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Looked up on first use, after the service has its context; the !! throws if the system
     * returns no manager.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(NotificationManager::class.java)!!
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the message's data map is forwarded, not its notification block.
        Exponea.handleRemoteMessage(applicationContext, message.data, notificationManager)
    }

    override fun onNewToken(token: String) {
        Exponea.handleNewToken(applicationContext, token)
    }
}
