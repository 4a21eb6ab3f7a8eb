// Stand-in for Firebase Remote Config's client (com.google.firebase:firebase-config is a Google
// service that is not rebuilt here). A key's value is the system property `remoteconfig.<key>`
// set on this machine; a key that nothing sets reads as the empty string, as Firebase gives for
// a key with neither a fetched nor a default value.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    fun getString(key: String): String = System.getProperty(PREFIX + key) ?: ""

    /** True for "1", "true", "t", "yes", "y" or "on" in any case; false otherwise (Firebase's reading). */
    fun getBoolean(key: String): Boolean = getString(key).matches(Regex("(?i)1|true|t|yes|y|on"))

    companion object {
        const val PREFIX = "remoteconfig."

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
