package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.ColorSerializer

@Serializable
class ThemeBuilder {
    /**
     * Nested builders are vals created eagerly, so they are never null and are serialized with
     * whatever state they hold.
     */
    private val colors: ColorsBuilder = ColorsBuilder()
    private val primitives: PrimitivesBuilder = PrimitivesBuilder()
    private val lists: ListsBuilder = ListsBuilder()
    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    private val player: PlayerBuilder = PlayerBuilder()
    private val buttons: ButtonsBuilder = ButtonsBuilder()
    private val instructions: InstructionsBuilder = InstructionsBuilder()
    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()
    /**
     * Typeface is an Android runtime object with no serializer, so it is excluded from the
     * serialized form and comes back as null after decoding.
     */
    @Transient
    private var typeface: Typeface? = null

    @Serializable
    class StoryTilesBuilder {
        private val chip: ChipBuilder = ChipBuilder()
        private val liveChip: LiveChipBuilder = LiveChipBuilder()
        private val title: TitleBuilder = TitleBuilder()
        private val circularTile: CircularTileBuilder = CircularTileBuilder()
        private val rectangularTile: RectangularTileBuilder = RectangularTileBuilder()

        @Serializable
        class CircularTileBuilder {
            val title: TitleBuilder = TitleBuilder()
            // Null means the color was never set; ColorSerializer handles the non-null Int
            // encoding.
            @Serializable(with = ColorSerializer::class)
            var unreadIndicatorColor: Int? = null
            @Serializable(with = ColorSerializer::class)
            var readIndicatorColor: Int? = null
            var unreadBorderWidth: Int? = null
            var readBorderWidth: Int? = null
            val liveChip: LiveChipBuilder = LiveChipBuilder()

            // Mutates the existing liveChip in place rather than replacing it, so fields the block
            // does not touch keep their current values.
            fun updateLiveChip(block: LiveChipBuilder.() -> Unit) {
                liveChip.block()
            }

            @Serializable
            class TitleBuilder {
                @Serializable(with = ColorSerializer::class)
                var unreadTextColor: Int? = null
                @Serializable(with = ColorSerializer::class)
                var readTextColor: Int? = null
            }
        }

    }
}
