/*
 * Bundles many small callbacks into one Function1 and picks the behaviour by the kind fixed at
 * construction. The behaviours are image-error reporting, player holder resets, navigation
 * transition values, model field selection, JSON descriptor building and map-entry formatting.
 * Each invoke casts arg to the type its kind expects, then either runs a side effect and returns
 * Unit or returns a value. If arg has the wrong type, the cast throws ClassCastException.
 */
package app.blaze.ui

import app.player.PlayButtonState
import app.blaze.ui.BlazeVideosPlayerViewHolder
import app.entity.StandingsEntity
import app.imageloading.ErrorEvent
import app.lambdas.SupplierLambda
import app.network.errors.BlazeInternalError
import app.result2.ResultState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import kotlin.jvm.functions.Function1
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.json.JsonElement

/**
 * kind is read on every invoke; values 0 to 28 have their own branch, and any other value,
 * negative ones included, falls through to the else branch.
 */
class ActionLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Reports the load failure to the SDK-wide throwable catcher with the PLAYER domain
            // and FAILED_TO_LOAD_IMAGE_ASSET reason; when the throwable has no message, the error
            // text falls back to "Failed loading image".
            val loadedData = arg as ErrorEvent;                BlazeSDK.globalThrowableCatcher.invoke(loadedData.throwable, BlazeInternalError(ErrorDomain.PLAYER, ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET, loadedData.throwable.message ?: "Failed loading image"));                Unit
        }
        1 -> {
            // Kinds 1 and 2 both reset the holder's progress by passing zero for both values.
            val holder = arg as BlazeVideosPlayerViewHolder;                holder.updateProgress(0L, 0L);                Unit
        }
        2 -> {
            val holder = arg as BlazeVideosPlayerViewHolder;                holder.updateProgress(0L, 0L);                Unit
        }
        3 -> {
            // Kinds 3 and 4 both push PlayButtonState(true, false) to the holder's seek state.
            val holder = arg as BlazeVideosPlayerViewHolder;                holder.updateSeekState(PlayButtonState(true, false));                Unit
        }
        4 -> {
            val holder = arg as BlazeVideosPlayerViewHolder;                holder.updateSeekState(PlayButtonState(true, false));                Unit
        }
        5 -> {
            // Kinds 5, 20 and 21 only cast the argument, which checks its type, and then return
            // Unit.
            val widgetMomentRow = arg as BlazeMomentsWidgetRowView;                Unit
        }
        6 -> {
            // Kinds 6 to 19 all require an AnimatedContentTransitionScope over NavBackStackEntry.
            // Kinds 6, 17, 18 and 19 ignore the scope after the cast, 14 returns null and 15
            // returns EnterTransition.b. The rest pass the scope to e or f with a fixed number.
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                y.a0_2.a(null, 3)
        }
        7 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.e(scope, 0)
        }
        8 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.f(scope, 1)
        }
        9 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.e(scope, 0)
        }
        10 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.f(scope, 0)
        }
        11 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.e(scope, 1)
        }
        12 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.f(scope, 1)
        }
        13 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.e(scope, 2)
        }
        14 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                null
        }
        15 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                EnterTransition.b
        }
        16 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                AnimatedContentTransitionScope<NavBackStackEntry>.f(scope, 3)
        }
        17 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                y.a0_2.b(null, 3)
        }
        18 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                y.a0_2.a(null, 3)
        }
        19 -> {
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>;                y.a0_2.b(null, 3)
        }
        20 -> {
            val str = arg as String;                Unit
        }
        21 -> {
            val owner = arg as androidx.lifecycle.p_2;                Unit
        }
        22 -> {
            // Kinds 22 and 23 return a single field of the video: isRead and serverIndex
            // respectively.
            val video = arg as VideoModel;                video.isRead
        }
        23 -> {
            val video2 = arg as VideoModel;                video2.serverIndex
        }
        24 -> {
            // Adds five elements in a fixed order, so their indices run 0 to 4 from JsonPrimitive
            // to JsonArray; each descriptor comes from x50.q_2 applied to SupplierLambda kinds 13
            // to 17.
            val builder = arg as ClassSerialDescriptorBuilder;                builder.element("JsonPrimitive", x50.q_2(SupplierLambda(13)));                builder.element("JsonNull", x50.q_2(SupplierLambda(14)));                builder.element("JsonLiteral", x50.q_2(SupplierLambda(15)));                builder.element("JsonObject", x50.q_2(SupplierLambda(16)));                builder.element("JsonArray", x50.q_2(SupplierLambda(17)));                Unit
        }
        25 -> {
            // Non-String keys or non-JsonElement values throw on the cast. The key is written into
            // the builder by y50.d0_2.a, then a colon and the value's text follow, so a value
            // printing as 1 ends the result in ":1".
            val entry = arg as Map.Entry<*, *>;                val key = entry.key as String;                val value = entry.value as JsonElement;                val builder = StringBuilder();                y50.d0_2.a(builder, key);                builder.append(':').append(value).toString()
        }
        26 -> {
            // Kinds 26 and 27 wrap the id in double quotes, so id abc yields "abc" with the quotes
            // included.
            val momentModel = arg as MomentModel;                "\"" + momentModel.id + '\"'
        }
        27 -> {
            val momentModel2 = arg as MomentModel;                "\"" + momentModel2.id + '\"'
        }
        28 -> {
            // Returns the string unchanged after the cast.
            val str2 = arg as String;                str2
        }
        else -> {
            // Ignores the cast ResultState and returns a new StandingsEntity.
            val result = arg as ResultState<*>;                StandingsEntity()
        }
    }

}
