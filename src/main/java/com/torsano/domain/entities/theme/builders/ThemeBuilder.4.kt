package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ThemeBuilder {

    @Transient
    private var typeface: Typeface? = null

    private val colors: ColorsBuilder = ColorsBuilder()
    private val primitives: PrimitivesBuilder = PrimitivesBuilder()
    private val lists: ListsBuilder = ListsBuilder()
    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    private val player: PlayerBuilder = PlayerBuilder()
    private val buttons: ButtonsBuilder = ButtonsBuilder()
    private val instructions: InstructionsBuilder = InstructionsBuilder()
    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

    @Serializable
    class PlayerBuilder {
        // Null means the flag was never set, which is kept apart from an explicit false.
        var showStoryIcon: Boolean? = null
        var showTimestamp: Boolean? = null
        var showShareButton: Boolean? = null
        var showLikeButton: Boolean? = null
        val icons: IconsBuilder = IconsBuilder()

        // Transient so the player's flag values can be serialized without the drawable; it is
        // restored as null on decode.
        @Transient
        var drawable: Drawable? = null

        // Holds drawables only, so nothing of it is serialized.
        @Serializable
        class IconsBuilder {
            @Transient
            var firstIcon: Drawable? = null

            @Transient
            var secondIcon: Drawable? = null

            @Transient
            var thirdIcon: Drawable? = null

            /**
             * Transient as well, so decoding gives a fresh LikeBuilder with both icons null.
             */
            @Transient
            val like: LikeBuilder = LikeBuilder()

            @Serializable
            class LikeBuilder {
                @Transient
                var icon: Drawable? = null

                @Transient
                var selectedIcon: Drawable? = null
            }
        }
    }

    @Serializable
    class StoryTilesBuilder {
        val chip: ChipBuilder = ChipBuilder()
        private val liveChip: LiveChipBuilder = LiveChipBuilder()
        val title: TitleBuilder = TitleBuilder()
        val circularTile: CircularTileBuilder = CircularTileBuilder()
        val rectangularTile: RectangularTileBuilder = RectangularTileBuilder()

        /**
         * Mutates the existing circularTile in place; calling it again adds to earlier settings
         * rather than replacing them.
         */
        fun configureCircularTile(block: CircularTileBuilder.() -> Unit) = circularTile.block()

        fun configureRectangularTile(block: RectangularTileBuilder.() -> Unit) = rectangularTile.block()
    }
}
