package player.content

import app.config.AppConfig
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * Decides whether a given [BlazePlayerType] can be used with the current configuration.
 *
 * A player type is available only when a configuration is loaded, its switch ID and
 * key are both non-empty, and both entries registered for that player type are non-empty.
 */
object PlayerAvailability {

    fun currentEditorialSwitch() = AppConfig.currentConfig?.editorialSwitch

    fun isPlayable(playerType: BlazePlayerType): Boolean {
        // Each missing piece of configuration returns false rather than throwing, so a
        // not-yet-loaded config reads as unavailable.
        val cfg = currentEditorialSwitch() ?: return false
        if (cfg.switchId.isEmpty() || cfg.switchKey.isEmpty()) return false
        val processNames = cfg.processNames ?: return false
        val featureProcessIds = cfg.featureProcessIds ?: return false

        // The when has no else branch; adding a BlazePlayerType value stops this from compiling
        // until it is mapped here.
        val (featureId, processId) = when (playerType) {
            BlazePlayerType.STORIES -> featureProcessIds.storiesFeature to processNames.storiesFeature
            BlazePlayerType.MOMENTS -> featureProcessIds.momentsFeature to processNames.momentsFeature
            BlazePlayerType.VIDEOS -> featureProcessIds.videosFeature to processNames.videosFeature
        }
        // Both strings must be non-empty; an empty featureId or processId disables the player type
        // even when the switch is set.
        return featureId.isNotEmpty() && processId.isNotEmpty()
    }
}
