/*
 * Holds standalone helpers for composition, style mapping, extension lookup and player metrics
 * setup. None of them shares state with another, and each works only on its arguments, its
 * receiver or the current composition. The composable must run inside composition because it reads
 * LocalView and registers a SideEffect; the other functions are plain calls with no required
 * order.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.widgets.models.ObjectPositioningRemoteDto
import com.ixsafen.blazesdk.widgets.models.ObjectXPositionRemoteDto
import com.ixsafen.blazesdk.widgets.models.ObjectYPositionRemoteDto
import systembars.SystemBarsController
import theme.AppTheme

/**
 * Passes the providers to x2.l as a list in argument order; with no arguments it receives an empty
 * list.
 */
public fun combineProviders(vararg providers: x2.w_2): x2.l {
    return x2.l(providers.asList())
}

@Composable
public fun WindowDecorEffect() {
    // First tries the window held by the view's parent when that parent is an i3.l; otherwise it
    // falls back to the activity found by walking the context's wrappers.
    var window: Window? = (LocalView.current.parent as? i3.l)?.let { (it as i3.j_2).x }
    if (window == null) {
        var context: Context = LocalView.current.context
        // Unwraps the context until the hosting activity is reached
        while (true) {
            if (context is Activity) {
                window = context.window
            } else if (context is ContextWrapper) {
                context = context.baseContext
                continue
            }
            // A context that is neither an Activity nor a ContextWrapper ends the walk with window
            // still null, and SystemBarsController then receives null.
            break
        }
    }
    val view = LocalView.current
    // Keyed on both view and window, so a new controller is built only when either changes, not on
    // every recomposition.
    val systemBarsController = remember(view, window) { SystemBarsController(view, window) }
    val darkIcons = !AppTheme.isDarkTheme

    // SideEffect runs after each successful composition, so icons are dark for a light theme and
    // light for a dark one, and a theme switch that recomposes applies the change again.
    SideEffect {
        systemBarsController.setDarkIcons(darkIcons)
    }
}


/**
 * Each axis maps enum to enum by matching name; a null dto field leaves the existing value in
 * place, because the elvis assigns the current value back to itself.
 */
public fun applyObjectPositioning(dto: ObjectPositioningRemoteDto, objectPositioning: BlazeObjectPositioning
) {
    objectPositioning.xPosition = dto.xPosition?.let {
        when (it) {
            ObjectXPositionRemoteDto.START_TO_START -> BlazeObjectXPosition.START_TO_START
            ObjectXPositionRemoteDto.START_TO_END -> BlazeObjectXPosition.START_TO_END
            ObjectXPositionRemoteDto.END_TO_START -> BlazeObjectXPosition.END_TO_START
            ObjectXPositionRemoteDto.END_TO_END -> BlazeObjectXPosition.END_TO_END
            ObjectXPositionRemoteDto.CENTER_X -> BlazeObjectXPosition.CENTER_X
            ObjectXPositionRemoteDto.CENTER_TO_START -> BlazeObjectXPosition.CENTER_TO_START
            ObjectXPositionRemoteDto.CENTER_TO_END -> BlazeObjectXPosition.CENTER_TO_END
        }
    } ?: objectPositioning.xPosition
    objectPositioning.yPosition = dto.yPosition?.let {
        when (it) {
            ObjectYPositionRemoteDto.BOTTOM_TO_TOP -> BlazeObjectYPosition.BOTTOM_TO_TOP
            ObjectYPositionRemoteDto.TOP_TO_TOP -> BlazeObjectYPosition.TOP_TO_TOP
            ObjectYPositionRemoteDto.BOTTOM_TO_BOTTOM -> BlazeObjectYPosition.BOTTOM_TO_BOTTOM
            ObjectYPositionRemoteDto.TOP_TO_BOTTOM -> BlazeObjectYPosition.TOP_TO_BOTTOM
            ObjectYPositionRemoteDto.CENTER_TO_TOP -> BlazeObjectYPosition.CENTER_TO_TOP
            ObjectYPositionRemoteDto.CENTER_Y -> BlazeObjectYPosition.CENTER_Y
            ObjectYPositionRemoteDto.CENTER_TO_BOTTOM -> BlazeObjectYPosition.CENTER_TO_BOTTOM
        }
    } ?: objectPositioning.yPosition
}

public fun <M : a40.n_2<M>, T> M.getExtensionOrNull(
    extension: a40.p_2<M, T>
): T? {
    // Returns k's result only when l reports true for the extension, and null otherwise.
    if (l(extension)) return k(extension) else return null
}

public fun <M : a40.n_2<M>, T> M.getRepeatedExtension(
    extension: a40.p_2<M, List<T>>,
    index: Int
): T? {
    // An out-of-range index returns null rather than throwing: with two stored values, index 2
    // fails the size check, and an absent field counts as size zero.
    o(extension)
    val descriptor = extension.d
    val fieldMap = d.a
    if (!descriptor.k) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val repeated = fieldMap.get(descriptor)
    if (index < (if (repeated == null) 0 else (repeated as List<*>).size)) {
        // o and the repeated-flag check run again before the read; the second lookup throws
        // IndexOutOfBoundsException if the map entry is gone, and extension.a turns the raw
        // element into T.
        o(extension)
        if (!descriptor.k) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val values = fieldMap.get(descriptor) ?: throw IndexOutOfBoundsException()
        @Suppress("UNCHECKED_CAST")
        return extension.a((values as List<*>)[index]) as T
    }
    return null
}

public fun createMetricsSession(
    context: Context, player: y5.a0_2, playbackStatsListener: Boolean, contentId: String
): z5.j_2 {
    // When the service or the session is missing, the result is a j_2 carrying
    // LOG_SESSION_ID_NONE, so callers still get a value holding the content id.
    val metricsManager = context.getSystemService("media_metrics") as MediaMetricsManager?
    val mediaMetricsSession = if (metricsManager == null) null else z5.h_2(context, metricsManager.createPlaybackSession())
    if (mediaMetricsSession == null) {
        util.Assertions.z("ExoPlayerImpl", "MediaMetricsService unavailable.")
        return z5.j_2(LogSessionId.LOG_SESSION_ID_NONE, contentId)
    }
    // Only when the flag is set is the session handed to player.r.q.a; in both cases the returned
    // id comes from the session's c.
    if (playbackStatsListener) {
        val collector = player.r
        collector.q.a(mediaMetricsSession)
    }
    return z5.j_2(mediaMetricsSession.c.getSessionId(), contentId)
}
