// Stand-in for the Exponea SDK's entry point (marketing and push service), which no registry
// serves: it keeps the configuration that init is given (in the app's preferences too, for a later
// process) and sends nothing anywhere; a push message's data is posted as a notification.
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
import org.json.JSONObject

object Exponea {
    var checkPushSetup: Boolean = false

    var configuration: ExponeaConfiguration? = null
        private set

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
        val saved = with(configuration) {
            JSONObject().put("baseURL", baseURL).put("authorization", authorization).put("projectToken", projectToken)
                .put("defaultProperties", JSONObject(defaultProperties as Map<*, *>)).put("pushIcon", pushIcon)
                .put("automaticSessionTracking", automaticSessionTracking).put("automaticPushNotification", automaticPushNotification)
                .put("pushChannelName", pushChannelName).put("pushChannelDescription", pushChannelDescription)
                .put("tokenTrackFrequency", tokenTrackFrequency.name)
        }
        preferences(context).edit().putString("configuration", saved.toString()).apply()
    }

    private fun preferences(context: Context) = context.getSharedPreferences("exponea", Context.MODE_PRIVATE)

    /** The configuration of this process's init, else the one an earlier process's init saved. */
    private fun configuration(context: Context): ExponeaConfiguration? = configuration
        ?: preferences(context).getString("configuration", null)?.let { JSONObject(it) }?.let { saved ->
            ExponeaConfiguration().apply {
                baseURL = saved.getString("baseURL")
                authorization = saved.optString("authorization", null)
                projectToken = saved.getString("projectToken")
                saved.getJSONObject("defaultProperties").let { p -> p.keys().forEach { defaultProperties[it] = p.get(it) } }
                pushIcon = if (saved.has("pushIcon")) saved.getInt("pushIcon") else null
                automaticSessionTracking = saved.getBoolean("automaticSessionTracking")
                automaticPushNotification = saved.getBoolean("automaticPushNotification")
                pushChannelName = saved.getString("pushChannelName")
                pushChannelDescription = saved.getString("pushChannelDescription")
                tokenTrackFrequency = ExponeaConfiguration.TokenFrequency.valueOf(saved.getString("tokenTrackFrequency"))
            }
        }?.also { configuration = it }

    /**
     * Posts a message whose data has a title or a message (its text) in the configured channel, with
     * the configured icon; a tap opens the app at the data's url, else at its start. Nothing is posted,
     * and false returned, before any init (in this process or an earlier one), with automatic push
     * notifications off or for other data.
     */
    fun handleRemoteMessage(context: Context, messageData: Map<String, String>?, manager: NotificationManager): Boolean {
        val config = configuration(context)?.takeIf { it.automaticPushNotification } ?: return false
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
