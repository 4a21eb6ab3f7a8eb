package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.garlevo.GarleVoConfig
import app.theme.LocalAppColors

/**
 * The titled card with the brand bar under it, in the lowered form its restart lambda
 * ([GarleVoContentLambda]) calls: [title] over [subtitle] (when given), tighter when [compact], on the
 * first colour of [backgroundColorOverride] with texts in the first of [textColorOverride] (a
 * "#RRGGBB" string or an ARGB number), else the theme's card and text colours; the bar takes the
 * first colour of the config's `garleVoColorOverride`, else the theme's accent, and the card its
 * corners when `roundedCorners` is set. A click runs [onClick] while [enabled].
 */
fun garleVoContent(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    enabled: Boolean,
    backgroundColorOverride: List<*>,
    textColorOverride: List<*>,
    compact: Boolean,
    garleVoConfig: GarleVoConfig,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    changed2: Int,
    changed3: Int,
) {
    val c = composer.startRestartGroup(-412_935_527)
    callComposable(c) {
        GarleVoContentBody(modifier, title, subtitle, enabled, backgroundColorOverride, textColorOverride, compact, garleVoConfig, onClick)
    }
    c.endRestartGroup()?.updateScope { next, _ ->
        @Suppress("UNCHECKED_CAST")
        GarleVoContentLambda(
            modifier, title, subtitle, enabled, backgroundColorOverride as List<Any>, textColorOverride as List<Any>,
            compact, garleVoConfig, onClick, changed, changed2, changed3,
        ).invoke(next, 0)
    }
}

@Composable
private fun GarleVoContentBody(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    enabled: Boolean,
    backgroundColorOverride: List<*>,
    textColorOverride: List<*>,
    compact: Boolean,
    garleVoConfig: GarleVoConfig,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    val textColor = overrideColor(textColorOverride) ?: colors.text
    val shape = if (garleVoConfig.roundedCorners) RoundedCornerShape(8.dp) else RectangleShape
    Column(
        modifier.clip(shape).background(overrideColor(backgroundColorOverride) ?: colors.cardBackground)
            .clickable(enabled = enabled, onClick = onClick),
    ) {
        Column(Modifier.padding(if (compact) 8.dp else 16.dp)) {
            Text(title, color = textColor, fontWeight = FontWeight.Bold)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, color = textColor)
        }
        Box(Modifier.fillMaxWidth().height(4.dp).background(overrideColor(garleVoConfig.garleVoColorOverride) ?: colors.accent))
    }
}
