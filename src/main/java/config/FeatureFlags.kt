package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's feature switches. The predictor's and fantasy's are the remote configuration's
 * ("predictorEnabled", "fantasyEnabled"), off where it sets none; the others are off until the app
 * sets them.
 */
object FeatureFlags {
    /** Whether analytics events carry the item's entities. */
    @JvmStatic
    var entitiesEnabled: Boolean = false

    @JvmStatic
    var isImaCustomParamsEnabled: Boolean = false

    /** Whether an IMA ad's player may be reused; unset, its caller's default holds. */
    @JvmStatic
    var isPlayerReuseEnabled: Boolean? = null

    @JvmStatic
    val isPredictorEnabled: Boolean get() = FirebaseRemoteConfig.getInstance().getBoolean("predictorEnabled")

    @JvmStatic
    val isFantasyEnabled: Boolean get() = FirebaseRemoteConfig.getInstance().getBoolean("fantasyEnabled")

    @JvmStatic
    fun isEntitiesEnabled(): Boolean = entitiesEnabled
}
