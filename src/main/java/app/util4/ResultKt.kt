/*
 * Gathers Compose and Android View helpers for action buttons and headers, plus two FailureResult
 * helpers, under an abstract base that reads and writes a Float on an AnimatedTarget. showButtons
 * sends the list either to one horizontal row or to a two-column grid. Both layouts use the
 * current item spacing and pass clicks back to the caller. For player controls, createButtonView
 * builds an ImageView tagged with a custom button id, and applyButtonStyles later finds views by
 * that tag to style them, so the views must exist inside the group before styling.
 */
package app.util4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintLayout
import app.anim.AnimatedTarget
import app.buttons.ButtonRowContent
import app.content.ButtonContent
import app.content.ButtonItem
import app.dimens.LocalDimensions
import app.header.HeaderContent
import app.header.HeaderModel
import app.player.Theme
import app.playerui.setPlayerButtonUi
import app.style.CustomTheme
import app.theme.AppTheme
import app.ui.HorizontalList
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.bumptech.glide.ButtonCard

abstract class ResultKt {

    abstract fun getValue(target: AnimatedTarget): Float

    abstract fun setValue(target: AnimatedTarget, value: Float)

    companion object {

        @Composable
        @JvmStatic
        fun showButtons(
            modifier: Modifier,
            allData: ArrayList<ButtonItem>,
            theme: CustomTheme,
            isPlayerBtn: Boolean,
            onActionClicked: (item: ButtonItem) -> Unit
        ) {
            // Player buttons go in one horizontal row; all other buttons are laid out two per row.
            if (isPlayerBtn) {
                showButtonRow(modifier, allData, theme, onActionClicked)
            } else {
                showButtonGrid(modifier, allData, theme, onActionClicked)
            }
        }

        @Composable
        @JvmStatic
        fun showButtonRow(
            modifier: Modifier,
            allData: ArrayList<ButtonItem>,
            theme: CustomTheme,
            onActionClicked: (item: ButtonItem) -> Unit
        ) {
            HorizontalList(
                modifier = modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
            ) {
                ButtonRowContent(allData, theme, onActionClicked)
            }
        }

        @Composable
        @JvmStatic
        fun showButtonGrid(
            modifier: Modifier,
            allData: ArrayList<ButtonItem>,
            theme: CustomTheme,
            onActionClicked: (item: ButtonItem) -> Unit
        ) {
            // An odd count is padded with an empty cell so every row holds two entries.
            val rows = (if (allData.size % 2 == 0) allData else allData + null).chunked(2)
            // Five items become six after padding and split into three rows, the last of which
            // holds the fifth item and null.
            Column(
                modifier = modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
            ) {
                for (set in rows) {
                    Row(horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing)) {
                        // Content must be a ButtonContent or the cast throws. A null cell or null
                        // content draws nothing, and the card that remains is then the row's only
                        // weighted child and takes the full width.
                        val first = set[0]?.content
                        if (first != null) {
                            // remember keeps the same click lambda across recompositions until
                            // onActionClicked changes.
                            ButtonCard(
                                Modifier.weight(1f),
                                first as ButtonContent,
                                theme,
                                remember(onActionClicked) { { item: ButtonItem -> onActionClicked(item) } },
                            )
                        }
                        val second = set[1]?.content
                        if (second != null) {
                            ButtonCard(
                                Modifier.weight(1f),
                                second as ButtonContent,
                                theme,
                                remember(onActionClicked) { { item: ButtonItem -> onActionClicked(item) } },
                            )
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun showHeader(
            header: HeaderModel,
            onHeaderClick: (HeaderModel) -> Unit,
            content: @Composable () -> Unit
        ) {
            // The header spans the full width, takes the height of its content and is filled with
            // the colour resolved from the theme surface and the header's own background.
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    AppTheme.resolveColor(AppTheme.colors().surface, header.colors.background),
                    RectangleShape
                )
            ConstraintLayout(modifier) {
                HeaderContent(header, onHeaderClick, content)
            }
        }

        @JvmStatic
        fun createButtonView(
            context: Context,
            customButtonId: String,
            allUserCustomButtons: List<IPlayerCustomActionButton>,
            onButtonClick: (IPlayerCustomActionButton) -> Unit
        ): ImageView? {
            // The first button whose id matches is used; if none matches, no view is created and
            // null is returned.
            val button = allUserCustomButtons.find { it.customParams.id == customButtonId } ?: return null
            val width = button.style.width.toPx
            val height = button.style.height.toPx
            return ImageView(context).apply {
                id = View.generateViewId()
                // The tag is the key that applyButtonStyles searches for, while generateViewId
                // gives the view its own unique id.
                tag = customButtonId
                // Pixel sizes are cut down to whole pixels, and the params type is meant for a
                // ConstraintLayout parent.
                layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(width.toInt(), height.toInt())
                setOnClickListener { onButtonClick(button) }
            }
        }

        @JvmStatic
        fun ViewGroup.applyButtonStyles(customButtons: List<IPlayerCustomActionButton>, theme: Theme) {
            // A button with no view carrying its id as tag under this group is skipped without any
            // error.
            customButtons.forEach { button ->
                val view = findViewWithTag<ImageView>(button.customParams.id)
                view?.setPlayerButtonUi(button.style, displayMode = theme.displayMode)
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): FailureResult = FailureResult(exception)

        @JvmStatic
        fun Any?.throwIfFailure() {
            // Any receiver that is not a FailureResult, null included, returns normally.
            if (this@throwIfFailure is FailureResult) throw exception
        }
    }
}
