package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Interface for Blaze widget delegates.
 *
 * This interface extends [BlazePlayerSourceDelegate] with default implementations
 * of all of its callbacks and adds a widget item click callback.
 */
@Keep
interface MelneNexDelegate: BlazePlayerSourceDelegate {
    /**
     * Called when the widget data load completes.
     *
     * This method is invoked when the data for the widget has finished loading,
     * whether that load succeeded or failed.
     *
     * @param playerType Type of player whose data load has completed.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     * @param itemsCount Number of items loaded in the widget.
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
     * Called when the widget data load starts.
     *
     * This method is invoked whenever the data load for the widget begins.
     *
     * @param playerType Type of player whose data load has started.
     * @param sourceId ID of the player source, if any. For example, ID of a widget, entry-point unit, or container.
     */
    override fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {
        // Default empty implementation
    }

    /**
     * Called when an item of a widget is clicked by the user.
     *
     * @param sourceId The ID of the widget, if any.
     * @param itemId The ID of the clicked widget item.
     * @param itemTitle The title of the item clicked.
     */
    fun onItemClicked(sourceId: String?, itemId: String, itemTitle: String){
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
        // The widget delegate uses the same default of false, which reports that this delegate did
        // not handle the CTA. onItemClicked above is a separate hook for widget item taps and does
        // not affect this return value. An app that handles the URL or deep link itself should
        // override this callback and return true. The same answer is given for both
        // BlazeCTAActionType values and for a null sourceId, since none of the arguments are read
        // here.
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
        // The default is DEEPLINK for every body text link, matching the entry-point and container
        // delegates, so all three sources act the same unless an app overrides this callback. An
        // override must return a non-null BlazeLinkActionHandleType. When only some actionParam
        // values need different handling, the override should return DEEPLINK for the rest to keep
        // this default for them.
        return BlazeLinkActionHandleType.DEEPLINK
    }
}
