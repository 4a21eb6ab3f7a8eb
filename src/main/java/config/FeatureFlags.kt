package config

/**
 * The app's feature switches. Their remote source is a service that is not rebuilt here, so each
 * switch is off until the app sets it.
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
    var isPredictorEnabled: Boolean = false

    @JvmStatic
    var isFantasyEnabled: Boolean = false

    @JvmStatic
    fun isEntitiesEnabled(): Boolean = entitiesEnabled
}
