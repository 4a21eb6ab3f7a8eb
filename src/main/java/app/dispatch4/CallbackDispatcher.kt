/*
 * Runs one of a fixed set of actions on a single argument, chosen by the integer kind given at
 * construction, so one function type can stand in for many lambdas. The actions copy screen
 * states, reset view holders, report image-load errors, configure an HTTP client and JSON, and
 * look up serializers. Every branch casts its argument to the type it expects, so pairing a kind
 * with the wrong argument throws ClassCastException. Configuration kinds chain by building new
 * dispatchers: kind 13 installs content negotiation with kind 14, which builds JSON with kind 18.
 */
package app.dispatch4

import moments.MomentsViewHolder
import app.network.errors.BlazeInternalError
import app.navigation7.AbstractItemBase
import app.player.PlayButtonState
import app.screen.ScreenState
import app.video2.VideoEvent
import app.video2.VideoScreenState
import coil.request.ErrorResult
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.features.videos.container.BlazeVideosPlayerContainer
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

/**
 * The class is itself a one-argument function, so asBlock's cast works: a receiver lambda is
 * called at runtime with its receiver as p1.
 */
public class CallbackDispatcher(private val kind: Int) : (Any?) -> Any? {
    /** This dispatcher as a configuration block of a receiver type T (the result is not read). */
    @Suppress("UNCHECKED_CAST")
    fun <T> asBlock(): T.() -> Unit = this as T.() -> Unit

    /**
     * Kinds outside 0 to 28, negative ones included, reach the else branch, which expects a
     * BlazeMomentsWidgetGridView.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Returns the copy with error set to null.
        0 -> (p1 as GarreMexState).copy(error = null)
        1 -> {
            val error = p1 as ErrorResult
            // Reports the throwable and a player-domain error text to the global catcher, using
            // "Failed loading image" when the throwable has no message.
            BlazeSDK.globalThrowableCatcher
                .invoke(
                    error.throwable,
                    BlazeInternalError(
                        domain = ErrorDomain.PLAYER,
                        reason = ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET,
                        message = error.throwable.message ?: "Failed loading image",
                    ).toString(),
                )
            Unit
        }
        2 -> {
            val receiver = p1 as MomentsViewHolder
            val captionsView = receiver.captionsView
            // The old captions view is destroyed before the reference is dropped, and the
            // container is then emptied so no detached view stays on screen.
            captionsView?.destroy()
            receiver.captionsView = null
            receiver.binding.captionsContainer.removeAllViews()
            Unit
        }
        3 -> {
            val receiver = p1 as MomentsViewHolder
            val captionsView = receiver.captionsView
            captionsView?.destroy()
            receiver.captionsView = null
            receiver.binding.captionsContainer.removeAllViews()
            Unit
        }
        4 -> {
            val receiver = p1 as MomentsViewHolder
            // Duration and position are both set to zero, so the seek bar shows no progress.
            receiver.binding.momentsSeekBar.setDuration(0L)
            receiver.binding.momentsSeekBar.setPosition(0L)
            Unit
        }
        5 -> {
            val receiver = p1 as MomentsViewHolder
            receiver.binding.momentsSeekBar.setDuration(0L)
            receiver.binding.momentsSeekBar.setPosition(0L)
            Unit
        }
        6 -> {
            val receiver = p1 as MomentsViewHolder
            receiver.resetCaptions()
            Unit
        }
        7 -> {
            val receiver = p1 as MomentsViewHolder
            receiver.resetCaptions()
            Unit
        }
        8 -> {
            val receiver = p1 as MomentsViewHolder
            // Shows the button as playing while user interaction is disabled.
            receiver.bindPlaybackState(
                PlayButtonState(
                    isPlaying = true,
                    isUserInteractionEnabled = false,
                ),
            )
            Unit
        }
        9 -> {
            val receiver = p1 as MomentsViewHolder
            receiver.bindPlaybackState(
                PlayButtonState(
                    isPlaying = true,
                    isUserInteractionEnabled = false,
                ),
            )
            Unit
        }
        // Returns whatever handleResult returns for the result.
        10 -> BlazeVideosPlayerContainer.handleResult(p1 as BlazeResult<*>)
        11 -> (p1 as ScreenState).copy(isFinished = false)
        12 -> (p1 as ScreenState).copy(isFinished = true)
        13 -> {
            val receiver = p1 as HttpClientConfig<*>
            // A new kind-14 dispatcher acts as the ContentNegotiation configuration block.
            receiver.install(ContentNegotiation, CallbackDispatcher(14).asBlock())
            Unit
        }
        14 -> {
            val receiver = p1 as ContentNegotiation.Config
            // Registers the Json instance that createJson builds with the kind-18 options.
            receiver.json(
                app.content7.createJson(CallbackDispatcher(18).asBlock()),
            )
            Unit
        }
        15 -> {
            val receiver = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
            // The fifteen-second request timeout; the setter checks the value.
            val timeoutMillis: Long = 15000L
            receiver.requestTimeoutMillis = timeoutMillis
            Unit
        }
        16 -> {
            val receiver = p1 as HttpCookies.Config
            Unit
        }
        17 -> {
            val receiver = p1 as DefaultRequest.DefaultRequestBuilder
            // Each request built from this default gets the header Content-Type: application/json.
            receiver.header(
                "Content-Type",
                ContentType.Application.Json.toString(),
            )
            Unit
        }
        18 -> {
            val receiver = p1 as JsonBuilder
            // Properties equal to their defaults are left out when encoding, and fields the model
            // lacks are skipped when decoding.
            receiver.encodeDefaults = false
            receiver.prettyPrint = true
            receiver.isLenient = true
            receiver.ignoreUnknownKeys = true
            Unit
        }
        // A copy with no arguments gives an equal new instance.
        19 -> (p1 as VideoScreenState).copy()
        // Turns off loading, clears the error and shows the empty view together.
        20 -> (p1 as VideoScreenState).copy(
            isLoading = false,
            error = null,
            showEmpty = true,
        )
        21 -> (p1 as VideoScreenState).copy(isLoading = true)
        22 -> (p1 as VideoScreenState).copy(showEmpty = false)
        23 -> {
            val event = p1 as VideoEvent
            Unit
        }
        24 -> {
            val model = p1 as MomentModel
            // Returns the model's isRead value.
            model.isRead
        }
        25 -> {
            val model = p1 as MomentModel
            model.serverIndex
        }
        26 -> {
            @Suppress("UNCHECKED_CAST")
            val kClass = p1 as KClass<Any>
            // Uses the class's own serializer when one is found. An interface without one gets a
            // PolymorphicSerializer, and any other class gives null.
            kClass.serializerOrNull()
                ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }
        27 -> {
            @Suppress("UNCHECKED_CAST")
            val kClass = p1 as KClass<Any>
            (
                kClass.serializerOrNull()
                    ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            )?.nullable
        }
        28 -> {
            val receiver = p1 as AbstractItemBase
            // Returns false for every item.
            false
        }
        else -> {
            val receiver = p1 as BlazeMomentsWidgetGridView
            Unit
        }
    }
}
