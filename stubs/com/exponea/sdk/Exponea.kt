// Stand-in for the Exponea SDK's entry point (marketing and push service), which no registry
// serves: it keeps the configuration that init is given and sends nothing anywhere.
package com.exponea.sdk

import android.app.NotificationManager
import android.content.Context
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

    fun handleRemoteMessage(context: Context, messageData: Map<String, String>?, manager: NotificationManager): Boolean =
        configuration != null && messageData != null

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
