/*
 * Reads one player broadcast Intent, works out which player event it carries and hands that event
 * to a matching forwarder built around the optional BlazePlayerSourceDelegate. run first reads the
 * event type. The branch for that type then pulls the player type and any event-specific extras
 * from the same intent, returning early whenever a required extra is missing or of the wrong type.
 * For call-to-action and body-text link events, the forwarder's answer decides whether and how the
 * link is then opened through HapticFeedbackHelper with the held Context. Most branches route any
 * throwable to BlazeSDK.globalThrowableCatcher instead of letting it leave run.
 */
package app.broadcast

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.navigation2.HapticFeedbackHelper
import app.parcel.ParcelEnum
import app.tasks2.getBroadcastEventType
import app.tasks2.getCtaModel
import app.tasks2.getCustomActionButtonParams
import app.tasks2.getErrorReason
import app.tasks2.getPlayerEvent
import app.tasks2.getPlayerType
import app.linkaction.CallToAction
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams

/**
 * run reads only these constructor values and keeps no state of its own between calls. A null
 * context means link events still reach the forwarders but nothing is opened. errorDomain is used
 * only when a data-load-completed event carries an error reason.
 */
internal class PlayerBroadcastEventHandler(
    private val intent: Intent,
    private val broadcasterId: String,
    private val delegate: BlazePlayerSourceDelegate?,
    private val context: Context?,
    private val errorDomain: ErrorDomain,
) {

    /**
     * The two data-load branches replace broadcasterId with the intent's data source
     * representation when it equals "entry_points_broadcast_id". Every other branch passes null
     * instead of broadcasterId in that case, and the id itself otherwise.
     */
    fun run() {
        // On API levels above TIRAMISU the app.tasks2 extension getters are used; on TIRAMISU and
        // below the value is read by raw key with getParcelableExtra. Either way the as? cast
        // turns a missing or mismatched extra into null, and ?: return ends run silently, so an
        // intent without a ParcelEnum event type does nothing.
        val anEvent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getBroadcastEventType()
        } else {
            intent.getParcelableExtra<Parcelable>("player_broadcast_event_type") as? ParcelEnum
        } as? ParcelEnum ?: return

        // The when is used as a statement, so event types not listed here pass through without any
        // action.
        when (anEvent) {
            ParcelEnum.ON_TRIGGER_CTA -> {
                val forwarder = CtaTriggerForwarder(delegate)
                // Any return inside this try exits run entirely, not just this branch, and skips
                // the delegate call.
                try {
                    // on trigger cta
                    val ctaModel = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getCtaModel()
                    } else {
                        intent.getParcelableExtra<Parcelable>("on_trigger_cta_key_cta_model") as? CallToAction
                    } as? CallToAction ?: return
                    // The same url string is both forwarded to the delegate and, if the delegate
                    // allows, opened below.
                    val ctaUrl = ctaModel.url

                    val actionType = ctaModel.actionHandleType
                    // Only WEB and DEEPLINK map to a CTA action type. Any other handle type yields
                    // null, and the event is dropped before the delegate hears of it. For example,
                    // a WEB model becomes BlazeCTAActionType.WEB.
                    val ctaActionType = when (actionType) {
                        BlazeLinkActionHandleType.WEB -> BlazeCTAActionType.WEB
                        BlazeLinkActionHandleType.DEEPLINK -> BlazeCTAActionType.DEEPLINK
                        else -> null
                    } ?: return

                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    // The forwarder's Boolean decides whether default handling runs: true stops
                    // here, and false lets the when below open the link.
                    val shouldSkipDefaultBehaviour = forwarder
                        .invoke(
                            playerType = playerType,
                            broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                            ctaActionType = ctaActionType,
                            ctaUrl = ctaUrl,
                        )

                    // The delegate returned true: the link is not opened here
                    if (shouldSkipDefaultBehaviour) return

                    // Branches on the original handle type, which after the mapping above can only
                    // be WEB or DEEPLINK, so the else is not reached.
                    when (actionType) {
                        BlazeLinkActionHandleType.WEB -> {
                            // Web links pass the model's linkOptions along. With a null context,
                            // neither link kind is opened, yet the delegate has already been told.
                            context?.let { HapticFeedbackHelper.openCtaWebLink(it, ctaUrl, ctaModel.linkOptions) }
                        }

                        BlazeLinkActionHandleType.DEEPLINK -> {
                            context?.let { HapticFeedbackHelper.openDeepLink(it, ctaUrl) }
                        }

                        else -> Unit
                    }
                } catch (throwable: Throwable) {
                    // Throwables from any step, including the delegate callback and opening the
                    // link, go to the global catcher with a null second argument and are not
                    // rethrown.
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            ParcelEnum.ON_TRIGGER_BODY_TEXT_LINK -> {
                val forwarder = BodyTextLinkForwarder(delegate)
                try {
                    // The link is a plain string extra, so it needs no API-level split. A missing
                    // link ends run before the player type is read.
                    val link = intent.getStringExtra("on_trigger_body_text_link_key") ?: return

                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    // Here the forwarder returns a link handle type rather than a Boolean, and
                    // that value alone picks how the link is opened.
                    val actionType = forwarder.invoke(
                        playerType = playerType,
                        broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                        link = link,
                    )

                    when (actionType) {
                        // A null answer is treated the same as DEEPLINK, so the link opens as a
                        // deep link by default. Handle types other than these two open nothing.
                        BlazeLinkActionHandleType.DEEPLINK, null -> {
                            context?.let { HapticFeedbackHelper.openDeepLink(it, link) }
                        }

                        // Body text web links go through openWebLink with no link options, unlike
                        // the CTA web path.
                        BlazeLinkActionHandleType.WEB -> {
                            context?.let { HapticFeedbackHelper.openWebLink(it, link) }
                        }

                        else -> Unit
                    }
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            // Dismiss and appear need only the player type. Nothing besides the forwarder call
            // happens, and a missing player type skips it.
            ParcelEnum.ON_DISMISS -> {
                val forwarder = PlayerDismissForwarder(delegate)
                try {
                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    forwarder.invoke(
                        playerType = playerType,
                        broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                    )
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            ParcelEnum.ON_APPEAR -> {
                val forwarder = PlayerAppearForwarder(delegate)
                try {
                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    forwarder.invoke(
                        playerType = playerType,
                        broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                    )
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            // Unlike most branches, this one passes a representation instead of broadcasterId, so
            // the forwarder never receives the raw sentinel id.
            ParcelEnum.ON_DATA_LOAD_START -> {
                val forwarder = DataLoadStartForwarder(delegate)
                try {
                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    val dataSourceRepresentation = intent.getStringExtra(
                        "player_broadcast_data_source_representation",
                    )

                    // With the sentinel broadcasterId, the data source representation from the
                    // intent is sent, and it is null when that extra is absent. Any other
                    // broadcasterId is sent as is; for example, broadcasterId "abc" yields
                    // representation "abc" whatever the intent holds.
                    forwarder.invoke(
                        playerType = playerType,
                        representation = if (broadcasterId == "entry_points_broadcast_id") {
                            dataSourceRepresentation
                        } else {
                            broadcasterId
                        },
                    )
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            ParcelEnum.ON_TRIGGER_DATA_LOAD_COMPLETED -> {
                val forwarder = DataLoadCompleteForwarder(delegate)
                try {
                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    // A missing count reads as 0, so a completed load without this extra reports
                    // zero items.
                    val itemsCount = intent.getIntExtra("on_trigger_data_load_completed_item_counts_key", 0)

                    // A missing or mistyped error reason does not end run the way a missing player
                    // type does; it just means the load is reported as a success.
                    val errorReason = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getErrorReason()
                    } else {
                        intent.getParcelableExtra<Parcelable>("on_trigger_data_load_completed_error_reason_key")
                    } as? ErrorReason

                    // The message is optional and only used when an error reason is present.
                    val errorMessage = intent.getStringExtra("on_trigger_data_load_completed_error_message_key")

                    val dataSourceRepresentation = intent.getStringExtra(
                        "player_broadcast_data_source_representation",
                    )

                    // The error reason alone decides the result. With a reason, an Error carries
                    // errorDomain, the reason and the possibly null message. Without one,
                    // Success(Unit) is sent even if an error message extra exists.
                    val result = if (errorReason != null) {
                        BlazeResult.Error(
                            errorDomain,
                            errorReason,
                            errorMessage,
                        )
                    } else {
                        BlazeResult.Success(Unit)
                    }

                    forwarder.invoke(
                        playerType = playerType,
                        representation = if (broadcasterId == "entry_points_broadcast_id") {
                            dataSourceRepresentation
                        } else {
                            broadcasterId
                        },
                        itemsCount = itemsCount,
                        result = result,
                    )
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            // Player events need both the player type and the event payload. Either one missing
            // ends run with no forwarder call.
            ParcelEnum.ON_PLAYER_EVENT -> {
                val forwarder = PlayerEventForwarder(delegate)
                try {
                    val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerType()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_type")
                    } as? BlazePlayerType ?: return

                    val playerEvent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        intent.getPlayerEvent()
                    } else {
                        intent.getParcelableExtra<Parcelable>("player_broadcast_on_event_triggered")
                    } as? BlazePlayerEvent ?: return

                    forwarder.invoke(
                        playerType = playerType,
                        broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                        event = playerEvent,
                    )
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }

            // This branch has no try/catch, so a throwable from reading the extras or from the
            // forwarder leaves run instead of going to the global catcher.
            ParcelEnum.ON_CUSTOM_BUTTON_TRIGGERED -> {
                val forwarder = CustomActionButtonForwarder(delegate)

                val playerType = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.getPlayerType()
                } else {
                    intent.getParcelableExtra<Parcelable>("player_type")
                } as? BlazePlayerType ?: return

                // Both the player type and the button params are required; a missing one returns
                // before the forwarder is invoked.
                val params = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.getCustomActionButtonParams()
                } else {
                    intent.getParcelableExtra<Parcelable>("on_custom_action_button_params_key")
                } as? BlazePlayerCustomActionButtonParams ?: return

                forwarder.invoke(
                    playerType = playerType,
                    broadcasterId = broadcasterId.takeIf { broadcasterId != "entry_points_broadcast_id" },
                    params = params,
                )
            }
        }
    }
}
