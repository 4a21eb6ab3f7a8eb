/*
 * Creates the player for the session's Ima content through the session's IMA handler and stores it
 * on the session.
 */
package ads.ima.analytics

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import config.FeatureFlags
import externalcontent.Ima
import player.Player
import player.PlayerParams

class ImaPlayerLoader(
    private val session: ImaAdsSession,
    private val activity: ImaPresenterActivity,
    private val playerParams: PlayerParams
) {
    suspend fun load(): Player? {
        // With no imaHandler this assigns null, which replaces any earlier player on the session.
        session.player = session.imaHandler?.let { handler ->
            val imaContent = session.contentToShow?.content as? Ima
            // adData is null when the content is not Ima or has no model; the player is still
            // requested.
            val adData = imaContent?.imaModel?.let { model ->
                BlazeIMAAdRequestData(
                    adTag = model.adTagUrl,
                    adProvider = model.adProvider,
                    extraParams = model.extraParams
                )
            }
            // Player reuse is on unless the config says otherwise
            val shouldReusePlayer =
                FeatureFlags.isPlayerReuseEnabled ?: true
            // Missing extras are passed as an empty map rather than null.
            handler.createPlayer(
                activity = activity,
                params = playerParams,
                adData = adData,
                shouldReuse = shouldReusePlayer,
                customParams = session.extras as Map<String, String>? ?: emptyMap()
            )
        }
        // Returns the value assigned just above, so a null result means the session had no handler
        // or createPlayer returned null.
        return session.player
    }
}
