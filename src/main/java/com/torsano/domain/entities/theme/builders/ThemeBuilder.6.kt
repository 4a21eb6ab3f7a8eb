package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.AlignmentSerializer
import serializers.ColorSerializer

@Serializable
class ThemeBuilder(
    private val lists: ListsBuilder = ListsBuilder()
){
    @Serializable
    class StoryTilesBuilder(
        private val circularTile: CircularTileBuilder? = CircularTileBuilder(),
        private val rectangularTile: RectangularTileBuilder? = RectangularTileBuilder()
    ) {
        @Serializable
        class RectangularTileBuilder {
            val title: TitleBuilder = TitleBuilder()
            val chip: ChipBuilder = ChipBuilder()
            val unreadIndicator: UnreadIndicatorBuilder = UnreadIndicatorBuilder()
            val padding: Int? = null
            val liveChip: LiveChipBuilder = LiveChipBuilder()

            fun configureLiveChip(block: LiveChipBuilder.() -> Unit) {
                // Mutates the existing instance in place; liveChip is a val, so the block cannot
                // replace it.
                liveChip.apply(block)
            }

            @Serializable
            class UnreadIndicatorBuilder {
                @Serializable(with = ColorSerializer::class)
                var color: Int? = null

                /**
                 * Stored as an Int but written through AlignmentSerializer, so the encoded form
                 * follows that serializer rather than the raw number.
                 */
                @Serializable(with = AlignmentSerializer::class)
                var alignment: Int? = null

                @Serializable(with = ColorSerializer::class)
                var backgroundColor: Int? = null

                @Serializable(with = ColorSerializer::class)
                var textColor: Int? = null

                var textSize: Int? = null

                /**
                 * Drawable cannot be serialized; marked transient, so a decoded builder always
                 * starts with no drawable and one must be set at runtime.
                 */
                @Transient
                var drawable: Drawable? = null
            }

            @Serializable
            class TitleBuilder {
                @Serializable(with = ColorSerializer::class)
                var textColor: Int? = null
            }

            @Serializable
            class ChipBuilder {
                @Serializable(with = AlignmentSerializer::class)
                var alignment: Int? = null
            }

        }
        /**
         * This live chip belongs to StoryTilesBuilder and is separate from the one inside
         * RectangularTileBuilder; configuring one leaves the other unchanged.
         */
        private val liveChip = LiveChipBuilder()

        fun configureLiveChip(block: LiveChipBuilder.() -> Unit) {
            liveChip.apply(block)
        }
    }

    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder()


    // Builders
    private val buttons: ButtonsBuilder = ButtonsBuilder()
    private val instructions: InstructionsBuilder = InstructionsBuilder()

    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

    private val player: PlayerBuilder = PlayerBuilder()

    /**
     * Typeface is a runtime object with no serializer, so it is excluded from serialization and is
     * null again after decoding.
     */
    @Transient
    private var typeface: Typeface? = null

}
