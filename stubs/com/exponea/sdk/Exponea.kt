// Stand-in for the Exponea SDK's entry point (marketing and push service), which no registry
// serves: it keeps the configuration that init is given and sends nothing anywhere; a push
// message's data is posted as a notification.
package com.exponea.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList

object Exponea {
    var checkPushSetup: Boolean = false

    var configuration: ExponeaConfiguration? = null
        private set

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
    }

    /**
     * Posts a message whose data has a title or a message (its text) in the configured channel, with
     * the configured icon; a tap opens the app at the data's url, else at its start. Nothing is posted,
     * and false returned, before init, with automatic push notifications off or for other data.
     */
    fun handleRemoteMessage(context: Context, messageData: Map<String, String>?, manager: NotificationManager): Boolean {
        val config = configuration?.takeIf { it.automaticPushNotification } ?: return false
        if (messageData == null || messageData["title"] == null && messageData["message"] == null) return false
        val channel = config.pushChannelName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT).apply { description = config.pushChannelDescription },
            )
        }
        val open = messageData["url"]?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        val id = messageData.hashCode()
        val tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        manager.notify(
            id,
            NotificationCompat.Builder(context, channel).setSmallIcon(config.pushIcon ?: context.applicationInfo.icon)
                .setContentTitle(messageData["title"]).setContentText(messageData["message"])
                .setContentIntent(tap).setAutoCancel(true).build(),
        )
        return true
    }

    /** The device's push token, sent with the customer's events. */
    var pushToken: String? = null
        private set

    fun handleNewToken(context: Context, token: String) {
        pushToken = token
    }

    /** The customer the events belong to: null while anonymous. */
    var customerIds: CustomerIds? = null
        private set

    var customerProperties: PropertiesList? = null
        private set

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds = customerIds
        customerProperties = properties
    }

    fun anonymize() {
        customerIds = null
        customerProperties = null
    }
}
