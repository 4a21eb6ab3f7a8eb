package app.retry

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dispatch.callComposable
import app.ui6.RetryContent
import com.telvidor.main.R

/**
 * The slot a list shows below its items while it loads more: a progress indicator in the given
 * colours while [isLoading], else a Retry button that calls [onRetry] when loading [failed], else
 * nothing. Called the lowered way (composer, changed flags, defaults mask); a restart runs
 * [RetryContent] with the same arguments.
 */
object RetryScreen {
    @JvmStatic fun show(
        modifier: Modifier,
        isLoading: Boolean,
        failed: Boolean,
        containerColor: Long,
        contentColor: Long,
        onRetry: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val c = composer.startRestartGroup(-1_381_260_713)
        callComposable(c) {
            val container = Color(containerColor.toULong())
            val content = Color(contentColor.toULong())
            Box(modifier, contentAlignment = Alignment.Center) {
                if (isLoading) {
                    CircularProgressIndicator(color = content, trackColor = container)
                } else if (failed) {
                    Button(onClick = onRetry, colors = ButtonDefaults.buttonColors(container, content)) {
                        Text(stringResource(R.string.retry))
                    }
                }
            }
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            RetryContent(modifier, isLoading, failed, containerColor, contentColor, onRetry, changed, defaults).invoke(next, 0)
        }
    }
}
