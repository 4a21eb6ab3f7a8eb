/*
 * Gathers static helpers under an abstract base whose toString defers to describe(). The helpers
 * are Compose functions that draw an item thumbnail and an item card, small checks on Entry, a
 * step that freezes a GrowableList, and factories that pick a Lazy implementation by LazyMode.
 * ItemCard resolves a background colour and hands it to ItemCardLayout, which builds the card
 * modifier and leaves the drawing of the contents to ItemCardContent.
 */
package app.util4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.ConstraintLayout
import app.builders.GrowableList
import app.content.ButtonItem
import app.entry.Entry
import app.ext.thenIf
import app.image.NetworkImage
import app.imaging.ImageSettings
import app.item.ItemCardContent
import app.item.ItemModel
import app.modifiers.CardModifiers
import app.modifiers.highlighted
import app.palette.overlayColor
import app.style.ItemStyle
import app.theme.AppTheme
import app.theme.isDarkTheme
import app.ui.clipTo
import java.util.Collections
import unnamed.ItemCallbacks

abstract class LazyFactory {
    @JvmField
    val kind: Int = 3

    abstract fun describe(): String

    // Only kind 3 describes itself; any other kind falls back to the default representation.
    override fun toString(): String = when (kind) {
        3 -> describe()
        else -> super.toString()
    }

    companion object {
        @Composable
        @JvmStatic
        fun ItemThumbnail(modifier: Modifier, style: ItemStyle, imageUrl: String?) {
            // When the style hides thumbnails nothing is emitted at all, and a null URL is passed
            // on as an empty string.
            if (style.showThumbnail) {
                NetworkImage(
                    imageUrl ?: "",
                    modifier,
                    ImageSettings(),
                    contentScale = ContentScale.Crop,
                )
                // The overlay Spacer reuses the image's modifier, so it gets the same size, and
                // its colour is picked with the dark-theme flag inverted.
                Spacer(modifier.background(overlayColor(!isDarkTheme())))
            }
        }

        @Composable
        @JvmStatic
        fun ItemCard(model: ItemModel, callbacks: ItemCallbacks) {
            val appearance = model.appearance
            // The theme surface colour goes in alongside the appearance background so that
            // resolveColor can settle on a single card colour.
            ItemCardLayout(
                model.item,
                appearance.style,
                AppTheme.resolveColor(AppTheme.colors().surface, appearance.background),
                callbacks,
            )
        }

        @Composable
        @JvmStatic
        fun ItemCardLayout(item: ButtonItem, style: ItemStyle, backgroundColor: Color, callbacks: ItemCallbacks) {
            // An aspect ratio of 0.75 makes a card 300 pixels wide 400 pixels tall. fullBleed is
            // added only when the style has no inset, and the highlight and the outline are added
            // only when the style asks for them.
            val modifier = Modifier
                .background(backgroundColor, RectangleShape)
                .thenIf(!style.hasInset, CardModifiers.fullBleed)
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clipTo(AppTheme.cornerShape(style.cornerRadius))
                .thenIf(style.isHighlighted) { it.highlighted(style) }
                .thenIf(style.isOutlined, CardModifiers.outlined)
            ConstraintLayout(modifier) {
                ItemCardContent(item, style, callbacks)
            }
        }

        /**
         * Returns false when details is null as well as when it is present but not enabled.
         */
        @JvmStatic
        fun Entry.isEnabled(): Boolean = details?.enabled == true

        /**
         * Text made only of whitespace counts as no text.
         */
        @JvmStatic
        fun Entry.hasText(): Boolean = !text.isBlank()

        // Freezes the builder; an empty result is replaced by the shared empty instance.
        @JvmStatic
        fun build(builder: GrowableList<*>): GrowableList<*> {
            builder.checkIsMutable()
            builder.isReadOnly = true
            // A non-empty builder comes back as the same object, now read-only; an empty one is
            // dropped in favour of EMPTY.
            return if (builder.length > 0) builder else GrowableList.EMPTY
        }

        @JvmStatic
        fun createListBuilder(): GrowableList<*> = GrowableList<Any?>(10)

        /**
         * Only SYNCHRONIZED yields a SafeLazy. The other two modes create an empty instance and
         * then set its initializer and the uninitialized marker, two steps that SafeLazy's
         * constructor does by itself.
         */
        @JvmStatic
        fun <T> lazy(mode: LazyMode, initializer: () -> T): Lazy<T> =
            when (mode) {
                LazyMode.SYNCHRONIZED -> SafeLazy(initializer)
                LazyMode.PUBLICATION -> PublicationLazy<T>().apply {
                    this.initializer = initializer
                    valueOrMarker = UninitializedMarker
                }
                LazyMode.NONE -> UnsynchronizedLazy<T>().apply {
                    this.initializer = initializer
                    valueOrMarker = UninitializedMarker
                }
            }

        /**
         * Always returns a SafeLazy, the same result as lazy with LazyMode.SYNCHRONIZED.
         */
        @JvmStatic
        fun <T> Lazy(initializer: () -> T): SafeLazy<T> = SafeLazy(initializer)

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)
    }
}
