// Stand-in for the Exponea SDK's configuration (see com.exponea.sdk.Exponea): the settings that
// the app assigns before Exponea.init.
package com.exponea.sdk.models

class ExponeaConfiguration {
    var baseURL: String = ""
    var authorization: String? = null
    var projectToken: String = ""
    var defaultProperties: HashMap<String, Any> = hashMapOf()
    var pushIcon: Int? = null
    var automaticSessionTracking: Boolean = false
    var automaticPushNotification: Boolean = false
    var pushChannelName: String = ""
    var pushChannelDescription: String = ""
    var tokenTrackFrequency: TokenFrequency = TokenFrequency.ON_TOKEN_CHANGE

    enum class TokenFrequency { ON_TOKEN_CHANGE, EVERY_LAUNCH, DAILY }
}
