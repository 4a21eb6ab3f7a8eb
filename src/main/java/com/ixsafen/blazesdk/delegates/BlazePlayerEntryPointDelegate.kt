package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Interface for Blaze entry-point player delegates.
 *
 * This interface extends [BlazePlayerSourceDelegate] with default implementations
 * of all of its callbacks.
 */
@Keep
interface BlazePlayerEntryPointDelegate: BlazePlayerSourceDelegate {
    /**
     * Called when the entry-point unit data load completes.
     *
     * This method is invoked when the data for the entry-point unit has finished loading,
     * whether that load has succeeded or failed.
     *
     * @param playerType Type of player whose data load has completed.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param itemsCount Number of items loaded into the entry-point unit.
     * @param result Result of the data load operation, either a success or a [BlazeResult.Error].
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>
    ) {
        // Default empty implementation
    }

    /**
     * Called when the entry-point unit data load starts.
     *
     * This method is invoked whenever the data load for the entry-point unit begins.
     *
     * @param playerType Type of player whose data load has started.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation
    }

    /**
     * Called when moving from the entry point to the player.
     *
     * This method is invoked whenever the player appears.
     *
     * @param playerType Type of player that is about to appear.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation
    }

    /**
     * Called when moving from the player back to the entry point.
     *
     * This method is invoked whenever the player is dismissed.
     *
     * @param playerType Type of player that is about to be dismissed.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation
    }

    /**
     * Called when events related to the player are triggered, specifically events described in [BlazePlayerEvent].
     *
     * This method is invoked whenever a player event occurs, providing details about the event.
     *
     * @param playerType Type of player where the event occurred.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param event Player event that was triggered, along with its associated data.
     */
    override fun onPlayerEventTriggered(playerType: BlazePlayerType, sourceId: String?, event: BlazePlayerEvent) {
        // Default empty implementation
    }

    /**
     * Called when a player CTA is triggered.
     *
     * @param playerType Type of player where the CTA was triggered.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param actionType Type of CTA action triggered by the user tap ([BlazeCTAActionType.WEB] or [BlazeCTAActionType.DEEPLINK]).
     * @param actionParam Extra parameter for the action, such as the URL or the deep link.
     * @return Whether the CTA was handled; the default returns false.
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String
    ): Boolean {
        // Returning false reports that this delegate did not handle the CTA, as the KDoc above
        // describes for the return value. An implementer who overrides this callback and acts on
        // the URL or deep link should return true so the tap is reported as handled. Returning
        // true without acting would report a handled tap that nothing actually handled. This
        // default ignores all four arguments, including a null sourceId, so it is the same for WEB
        // and DEEPLINK action types and for every player type.
        return false
    }

    /**
     * Called when a user taps on a link within the player body text.
     *
     * This method is invoked when the user interacts with a link in the player body text.
     *
     * @param playerType Type of player where the body text link was triggered.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param actionParam Extra parameter for the action, such as the URL or the deep link.
     * @return How the link should be handled; the default is [BlazeLinkActionHandleType.DEEPLINK].
     */
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType {
        // The default answer is DEEPLINK for every body text link, whatever actionParam holds, and
        // it is never null. An override must also return a non-null BlazeLinkActionHandleType. To
        // change the outcome for only some links, the override can check actionParam or playerType
        // and fall back to DEEPLINK otherwise. This keeps the rest of the links on the same path
        // as an app that does not override this callback.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
