/*
 * Compose pieces for team and stats widgets, plus two non-UI helpers. matchStatsContent reads
 * loaded widget data and hands its title, labels, limit and grid flag to teamLabel, which shows an
 * optional image above wide or narrow labels. runSuspendCatching runs a setup callback and a block
 * in a child scope; loadEmojiConsistencySet reads a platform set by reflection, falling back to
 * empty.
 */
package app.ui.team

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.image.ImageConfig
import app.image.RemoteImage
import app.labels.narrow.NarrowLabels
import app.labels.wide.WideLabels
import app.state.Loaded
import app.state.NotLoaded
import app.task.AbortedException
import app.team.TeamUiEntity
import app.theme.LocalDimensions
import app.widget.data.WidgetData
import app.widgets.data.MomentsWidgetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Composable
fun teamItem(team: TeamUiEntity, isCompact: Boolean, onClick: () -> Unit) {
    // Returns the same lambda until a different onClick instance arrives.
    val stableOnClick = remember(onClick) { onClick }
    ConstraintLayout(modifier = Modifier.clickable(onClick = stableOnClick)) {
        TeamRow(
            teamEntity = team,
            isCompact = isCompact
        )
    }
}

@Composable
fun teamLabel(
    imageUrl: String,
    labels: List<String>,
    limit: Int?,
    fullWidth: Boolean,
) {
    Column(modifier = Modifier) {
        // An empty URL only hides the image; the labels still receive it.
        if (imageUrl.isNotEmpty()) {
            RemoteImage(
                Modifier.padding(LocalDimensions.current.itemSpacing),
                imageUrl,
                null,
                false,
                emptyList(),
                emptyList(),
                false,
                ImageConfig(),
                remember { {} }
            )
        }
        val contentPadding = PaddingValues(
            top = LocalDimensions.current.itemSpacing,
            bottom = LocalDimensions.current.sectionSpacing
        )
        if (fullWidth) {
            WideLabels(
                Modifier.padding(contentPadding).fillMaxWidth(),
                imageUrl,
                labels,
                limit
            )
        } else {
            NarrowLabels(
                Modifier.width(190.dp).padding(contentPadding),
                imageUrl,
                labels,
                limit
            )
        }
    }
}

@Composable
fun matchStatsContent(data: WidgetData) {
    val content = data.data
    when (content) {
        is Loaded -> {
            // Precondition: loaded content must be MomentsWidgetData, or the cast throws
            // ClassCastException.
            val widget = content.value as MomentsWidgetData
            teamLabel(
                imageUrl = widget.title.orEmpty(),
                labels = widget.labels,
                limit = widget.maxItems,
                fullWidth = widget.displayAsGrid
            )
        }

        NotLoaded -> Unit

        else -> Unit
    }
}

/**
 * dispatcher runs before block inside one scope, which returns only after every child launched in
 * block finishes; only AbortedException is swallowed, others propagate.
 */
suspend fun runSuspendCatching(dispatcher: () -> Unit, block: suspend CoroutineScope.() -> Unit) {
    return try {
        coroutineScope {
            dispatcher()
            block()
        }
    } catch (aborted: AbortedException) {
        // An aborted run ends quietly
    }
}

fun loadEmojiConsistencySet(): Set<*> {
    return try {
        // A missing class throws ClassNotFoundException, caught below, so the function still
        // returns on platforms without it.
        val klass = Class.forName("android.text.EmojiConsistency")
        val getter = klass.getMethod("getEmojiConsistencySet")
        // A null receiver expects a static getter; a null result gives an empty set.
        val result = getter.invoke(null) ?: return emptySet<Any>()
        val set = result as Set<*>
        // Every entry has to be a code point sequence, otherwise the set is not trusted
        for (entry in set) {
            if (entry !is IntArray) {
                return emptySet<Any>()
            }
        }
        set
    } catch (_: Throwable) {
        emptySet<Any>()
    }
}
