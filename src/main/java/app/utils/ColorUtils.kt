@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import app.dispatch.callComposable
import app.ui4.GradientDrawInvoker
import app.ui4.GradientLambda
import io.ktor.client.plugins.logging.observe
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel

object ColorUtils {

    /**
     * The skeleton loader in the lowered form its restart lambda ([GradientLambda]) calls: [content]
     * in a box over [modifier], with the rows outside [fractionStart]..[fractionEnd] shaded and the
     * shimmer through [startStops] and [endStops] over the rows between, both as strong as [alpha]
     * ([GradientDrawInvoker] draws them).
     */
    @JvmStatic
    fun drawSkeletonLoader(
        modifier: Modifier,
        fractionStart: Float,
        fractionEnd: Float,
        alpha: Float,
        startStops: Array<Float>,
        endStops: Array<Float>,
        content: composable.ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1_190_463_871)
        callComposable(c) {
            Box(modifier.drawWithContent(GradientDrawInvoker(fractionStart, fractionEnd, alpha, startStops, endStops))) {
                content.invoke(currentComposer, 0)
            }
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            GradientLambda(modifier, fractionStart, fractionEnd, alpha, startStops, endStops, content, changed).invoke(next, 0)
        }
    }

    /**
     * Ktor client-logging's OutgoingContent.observe (the request body also written to the call's
     * [log] channel; the content the request goes on with) under the name its resumable frame
     * (app.continuations.ReadChannelContinuation) calls back.
     */
    @JvmStatic
    suspend fun writeToChannel(content: OutgoingContent, log: ByteWriteChannel): OutgoingContent = content.observe(log)
}
