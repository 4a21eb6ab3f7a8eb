package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * Interface for Blaze player delegates.
 *
 * This interface defines callbacks shared by the widget, entry-point and
 * container delegates.
 */
@Keep
interface BlazePlayerSourceDelegate {

    /**
     * Called when the data load begins.
     *
     * This method is invoked whenever the data load for the player starts.
     *
     * @param playerType Type of player whose data load has started.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when the data load completes.
     *
     * This method is invoked when the data for the player has finished loading,
     * whether that load has succeeded or failed.
     *
     * @param playerType Type of player whose data load has completed.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param itemsCount Number of items loaded, "0" if no items.
     * @param result Result of the data load operation, either a success or a [BlazeResult.Error].
     */
    fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>)

    /**
     * Called when moving from the entry point to the player.
     *
     * This method is invoked whenever the player appears.
     *
     * @param playerType Type of player that is about to appear.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when moving from the player back to the entry point.
     *
     * This method is invoked whenever the player is dismissed.
     *
     * @param playerType Type of player that is about to be dismissed.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?)

    /**
     * Called when an event related to the player occurs, specifically for events described in [BlazePlayerEvent].
     *
     * This method is invoked whenever a player event occurs, providing details about the event.
     *
     * @param playerType Type of player where the event occurred.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param event Player event that was triggered, along with its associated data.
     */
    fun onPlayerEventTriggered(playerType: BlazePlayerType, sourceId: String?, event: BlazePlayerEvent)

    /**
     * Called when a user triggers a CTA within the player.
     *
     * @param playerType Type of player where the CTA was triggered.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param actionType Type of CTA action triggered by the user tap ([BlazeCTAActionType.WEB] or [BlazeCTAActionType.DEEPLINK]).
     * @param actionParam Extra parameter for the action, such as the URL or the deep link.
     * @return Whether the CTA was handled.
     */
    fun onTriggerCTA(playerType: BlazePlayerType, sourceId: String?,  actionType: BlazeCTAActionType, actionParam: String): Boolean

    /**
     * Called when the user taps a link inside the player body text.
     *
     * This method is invoked when the user taps a link within the text body of the player.
     *
     * @param playerType Type of player where the body text link was triggered.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param actionParam Extra parameter for the action, such as the URL or the deep link.
     * @return How the link should be handled, as a [BlazeLinkActionHandleType].
     */
    fun onTriggerPlayerBodyTextLink(playerType: BlazePlayerType, sourceId: String?, actionParam: String): BlazeLinkActionHandleType

    /**
     * Called when the user taps a custom action button.
     *
     * This method is invoked when the user clicks on a custom button in the player.
     *
     * @param playerType Type of player where the button was clicked.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param customParams Custom parameters associated with the action button.
     */
    fun onTriggerCustomActionButton(playerType: BlazePlayerType, sourceId: String?, customParams: BlazePlayerCustomActionButtonParams){
        // Default implementation does nothing
    }
}
