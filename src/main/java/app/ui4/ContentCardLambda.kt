/*
 * Draws a content card in one of two ways chosen by mode, taking every argument as Any? and
 * casting it to the type that mode expects, so a value of the wrong type fails the cast when
 * invoked. Mode 0 runs inside an existing ConstraintLayout scope and constrains a ContentCard
 * against a horizontal anchor through AnchorConstraint. Any other mode builds its own padded,
 * coloured ConstraintLayout and passes the raw fields on to BoxContent.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.card.ContentCard
import app.constraint.AnchorConstraint
import app.content.card.ContentCardConfig
import app.content5.ContentItem
import app.theme.LocalAppColors

class ContentCardLambda(
    private val anchors: Any?,
    private val anchor: Any?,
    private val content: Any?,
    private val title: Any?,
    private val subtitle: Any?,
    private val contentConfig: Any?,
    private val mode: Int
) {

    @Composable
    operator fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // Mode 0 expects value to be the enclosing ConstraintLayoutScope, anchors the
                // card's reference and anchor a horizontal anchor.
                val constraintScope = value as ConstraintLayoutScope
                val topAnchor = anchor as ConstraintLayoutBaseScope.HorizontalAnchor
                val cardConfig = contentConfig as ContentCardConfig
                with(constraintScope) {
                    ContentCard(
                        modifier = Modifier.constrainAs(
                            anchors as ConstrainedLayoutReference,
                            remember(topAnchor) {
                                AnchorConstraint(1, topAnchor)
                            }
                        ),
                        content = content as ContentItem,
                        title = title as String?,
                        subtitle = subtitle as String?,
                        contentConfig = cardConfig,
                        moreCtaConfig = cardConfig.moreCtaConfig,
                        displayStartBrandIcon = true,
                        returnToBrandSectionHeaderAsFirstItem = true,
                        displaySubCategoryIfAvailableForDiffText = true,
                        hasExtraEndContentPadding = false,
                        true
                    )
                }
            }
            else -> {
                val padding = value as PaddingValues
                // Padding comes before background, so the colour fills only the area inside the
                // padding; the theme colour's Long is reinterpreted as a packed Color value
                // through toULong.
                val modifier = Modifier
                    .padding(padding)
                    .background(Color(LocalAppColors.current.background.toULong()), RectangleShape)
                ConstraintLayout(modifier = modifier) {
                    BoxContent(anchors, anchor, content, title, subtitle, contentConfig)
                }
            }
        }
    }
}
