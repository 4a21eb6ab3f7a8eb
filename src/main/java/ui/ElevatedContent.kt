package ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dispatch.callComposable

/**
 * The elevated panel's composables in their lowered form (what [ClickableContentLambda] restarts).
 */
object ElevatedContent {
    /**
     * The panel's clickable face: it fills its slot with [backgroundColor] (a packed Compose
     * colour) and, while [enabled], answers a tap with [onClick] and a long press with [onLongClick].
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun clickableContent(
        enabled: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        backgroundColor: Long,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        Box(
            Modifier.fillMaxSize()
                .background(Color(backgroundColor.toULong()))
                .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick)
        )
    }
}
