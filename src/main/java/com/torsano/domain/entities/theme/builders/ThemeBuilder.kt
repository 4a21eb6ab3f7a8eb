package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.AlignmentSerializer
import serializers.ColorSerializer

/**
 * Every section is created up front and held in a val, so the configure blocks always mutate an
 * existing builder and calls add to earlier settings rather than replacing them.
 */
/**
 * Every nested builder has a default instance, so a theme decoded from partial input still has
 * non-null sections to fill in.
 */
/**
 * Every section defaults to an empty builder, so a partial or empty JSON object still decodes to a
 * complete theme with no null sections.
 */
@Serializable
class ThemeBuilder(
    val colors: ColorsBuilder = ColorsBuilder(),
    val primitives: PrimitivesBuilder = PrimitivesBuilder(),
    val lists: ListsBuilder = ListsBuilder(),
    val storyTiles: StoryTilesBuilder = StoryTilesBuilder(),
    val player: PlayerBuilder = PlayerBuilder(),
    val buttons: ButtonsBuilder = ButtonsBuilder(),
    val instructions: InstructionsBuilder = InstructionsBuilder(),
    val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()
) {
    /**
     * Nested builders are vals created eagerly, so they are never null and are serialized with
     * whatever state they hold.
     */
    /**
     * Each section builder is created eagerly and never reassigned, so callers fill fields in
     * place and no section is ever null.
     */
    /**
     * Sub-builders are created eagerly, so they are never null even when nothing is configured.
     */

    // Not serialized; set at runtime only.
    /**
     * Typeface is an Android runtime object with no serialized form, so it is excluded from
     * serialization and is null after decoding until set again.
     */
    /**
     * Typeface is a platform object with no serializer, so it is marked transient and left out of
     * the encoded form; after decoding it is always null.
     */
    /**
     * Typeface is a runtime object with no serializer, so it is excluded from serialization and is
     * null again after decoding.
     */
    /**
     * Typeface is an Android runtime object with no serializer, so it is excluded from the
     * serialized form and comes back as null after decoding.
     */
    /**
     * Typeface cannot be serialized, so it is excluded and comes back null after deserialization;
     * it must be set again on the restored builder.
     */
    /**
     * Typeface is a platform object that cannot be serialized, so it is always null after decoding
     * and must be set again in code.
     */
    @Transient
    var typeface: Typeface? = null

    @Serializable
    class ButtonsBuilder {
        // Null means the value is unset; ColorSerializer governs how this Int is encoded.
        @Serializable(with = ColorSerializer::class)
        var backgroundColor: Int? = null

        @Serializable(with = ColorSerializer::class)
        var textColor: Int? = null

        var textCase: TextCase? = null

        // Null means unset; no range check is made here.
        var cornerRadius: Int? = null
    }

    /**
     * Fields left null mean the value was not set in this builder.
     */
    @Serializable
    class ListsBuilder(
        /**
         * Grid layout settings.
         */
        val grid: GridBuilder = GridBuilder(),
        /**
         * Row layout settings.
         */
        val row: RowBuilder = RowBuilder(),
        /**
         * Home feed layout settings.
         */
        val home: HomeBuilder = HomeBuilder(),
        /**
         * Background color of the list.
         */
        @Serializable(with = ColorSerializer::class)
        var backgroundColor: Int? = null
    ) {

        /**
         * Uses ColorSerializer even though spacing is a distance, so it is read and written in
         * that serializer's colour format rather than as a plain number.
         */
        @Serializable(with = ColorSerializer::class)
        var spacing: Int? = null

        @Serializable
        class GridBuilder {
            var tileSpacing: Int? = null
            var columns: Int? = null
            var topInset: Int? = null
            var bottomInset: Int? = null
        }

        @Serializable
        class RowBuilder(
            /**
             * Horizontal gap between row tiles.
             */
            var tileSpacing: Int? = null,
            /**
             * Start padding of the row list.
             */
            var startInset: Int? = null,
            /**
             * End padding of the row list.
             */
            var endInset: Int? = null
        )

        @Serializable
        class HomeBuilder(
            /**
             * Start padding of the home feed.
             */
            var startInset: Int? = null,
            /**
             * End padding of the home feed.
             */
            var endInset: Int? = null,
            /**
             * Home feed heading text style.
             */
            val heading: HeadingBuilder = HeadingBuilder()
        ) {
            @Serializable
            class HeadingBuilder(
                /**
                 * Text typeface.
                 */
                @Transient
                var typeface: Typeface? = null,
                /**
                 * Text color.
                 */
                @Serializable(with = ColorSerializer::class)
                var textColor: Int? = null
            )
        }
    }

    @Serializable
    class PrimitivesBuilder {
        var cornerRadius: Int? = null
    }

    @Serializable
    class ColorsBuilder {
        /**
         * A null colour means the value was not set.
         */
        var primary: Int? = null
        var success: Int? = null
        var alert: Int? = null
        val white: TextColorsBuilder = TextColorsBuilder()
        val black: TextColorsBuilder = TextColorsBuilder()

        @Serializable
        class TextColorsBuilder {
            var primary: Int? = null
            var secondary: Int? = null
            var tertiary: Int? = null
        }
    }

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
        /**
         * This live chip belongs to StoryTilesBuilder and is separate from the one inside
         * RectangularTileBuilder; configuring one leaves the other unchanged.
         */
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

        fun configureLiveChip(block: LiveChipBuilder.() -> Unit) {
            liveChip.apply(block)
        }

    /**
     * Applies the block to the one existing nested builder and returns that builder, so repeated
     * calls add to the same instance.
     */
    fun circularTile(block: CircularTileBuilder.() -> Unit) = circularTile.apply(block)
    fun rectangularTile(block: RectangularTileBuilder.() -> Unit) = rectangularTile.apply(block)

    @kotlinx.serialization.Serializable
    class TitleBuilder {

      var textSize: Int? = null
      var lineHeight: Int? = null
      // The custom serializer handles alignment, so its serialized form need not be the raw Int.
      @Serializable(with = AlignmentSerializer::class) var alignment: Int? = null
      var show: Boolean? = null
    }


    @kotlinx.serialization.Serializable
    class ChipBuilder {

      var textSize: Int? = null
    }

    @kotlinx.serialization.Serializable
    class LiveChipBuilder {

      // Colors are serialized; drawables are runtime-only and never serialized.
      @ColorInt @Serializable(with = ColorSerializer::class) var unreadBackgroundColor: Int? = null
      /**
       * Because drawables are runtime-only, a deserialized chip keeps its colors but has no
       * drawables.
       */
      @Transient var unreadBackgroundDrawable: Drawable? = null
      @ColorInt @Serializable(with = ColorSerializer::class) var readBackgroundColor: Int? = null
      @Transient var readBackgroundDrawable: Drawable? = null
      @ColorInt @Serializable(with = ColorSerializer::class) var textColor: Int? = null
    }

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

        @Serializable
        class RectangularTileBuilder {
            val title: TitleBuilder = TitleBuilder()
            val chip: ChipBuilder = ChipBuilder()
            val unreadIndicator: UnreadIndicatorBuilder = UnreadIndicatorBuilder()
            var padding: Int? = null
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
    }

    @Serializable
    class InstructionsBuilder {

        /**
         * Every setting is nullable so that null means "not set".
         */
        var show: Boolean? = null
        var headingColor: Int? = null
        var subheadingColor: Int? = null
        var backgroundColor: Int? = null
        val icons: IconsBuilder = IconsBuilder()
        val button: ButtonBuilder = ButtonBuilder()

        @Serializable
        class ButtonBuilder {
            var backgroundColor: Int? = null
            var textColor: Int? = null
        }

        // Drawables are not serializable, so every icon is kept out of the serialized form.
        @Serializable
        class IconsBuilder {
            @Transient var startIcon: Drawable? = null
            @Transient var endIcon: Drawable? = null
            @Transient var topIcon: Drawable? = null
            @Transient var bottomIcon: Drawable? = null
        }

        /**
         * Runs the block against the shared icons instance, so repeated calls add to earlier icon
         * settings instead of replacing them.
         */
        fun configureIcons(block: IconsBuilder.() -> Unit) {
            icons.block()
        }
    }

    @Serializable
    class EngagementUnitsBuilder {
        val poll: PollBuilder = PollBuilder()
        val triviaQuiz: TriviaQuizBuilder = TriviaQuizBuilder()

        @Serializable
        class PollBuilder {
            // Null means the value was not set; setters are private, so only code inside this
            // class can assign these fields.
            var answerTextColor: Int? = null
                private set
            var percentBarColor: Int? = null
                private set
            var selectedAnswerBorderColor: Int? = null
                private set
            var answeredMessageTextColor: Int? = null
                private set

            // Not serialized; always null after decoding.
            @Transient
            var background: Drawable? = null
                private set
            // Nullable rather than false, so an unset value stays distinguishable from an explicit
            // false.
            var showVoteCount: Boolean? = null
                private set
        }

        @Serializable
        class TriviaQuizBuilder {
            var correctColor: Int? = null
                private set
            var incorrectColor: Int? = null
                private set
        }
    }

    fun configureColors(block: ColorsBuilder.() -> Unit) {
        colors.block()
    }

    fun configureInstructions(block: InstructionsBuilder.() -> Unit) {
        instructions.block()
    }

    fun configureLists(block: ListsBuilder.() -> Unit) {
        lists.block()
    }

    fun configureStoryTiles(block: StoryTilesBuilder.() -> Unit) {
        storyTiles.block()
    }

}

/*
Forms of the lines above in the nine pieces this class was merged from, where a piece declared a
section under another name, visibility, type or layout:
import serialization.ColorSerializer
class ThemeBuilder {
    val colors: ColorsBuilder = ColorsBuilder()
    val primitives: PrimitivesBuilder = PrimitivesBuilder()
    val lists: ListsBuilder = ListsBuilder()
    val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    val player: PlayerBuilder = PlayerBuilder()
    val buttons: ButtonsBuilder = ButtonsBuilder()
    val instructions: InstructionsBuilder = InstructionsBuilder()
    class ListsBuilder {
        val grid: GridBuilder = GridBuilder()
        val row: RowBuilder = RowBuilder()
        val home: HomeBuilder = HomeBuilder()
    private val colors: ColorsBuilder = ColorsBuilder(),
    private val primitives: PrimitivesBuilder = PrimitivesBuilder(),
    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder(),
    private val buttons: ButtonsBuilder = ButtonsBuilder(),
    private val instructions: InstructionsBuilder = InstructionsBuilder()
    private var typeface: Typeface? = null
    private val primitives: PrimitivesBuilder = PrimitivesBuilder()
    private val buttons: ButtonsBuilder = ButtonsBuilder()
    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()
    private val lists: ListsBuilder = ListsBuilder()
    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    private val colors: ColorsBuilder = ColorsBuilder()
    private val player: PlayerBuilder = PlayerBuilder()
@kotlinx.serialization.Serializable
  private val primitives = PrimitivesBuilder()
  val lists = ListsBuilder()
  private val storyTiles = StoryTilesBuilder()
  private val player = PlayerBuilder()
  private val buttons = ButtonsBuilder()
  private val instructions = InstructionsBuilder()
  private val engagementUnits = EngagementUnitsBuilder()
  @Transient var typeface: Typeface? = null
  @kotlinx.serialization.Serializable
  class StoryTilesBuilder {
    private val liveChip = LiveChipBuilder()
    private val title = TitleBuilder()
    private val circularTile = CircularTileBuilder()
    private val rectangularTile = RectangularTileBuilder()
  }
){
    class StoryTilesBuilder(
        private val circularTile: CircularTileBuilder? = CircularTileBuilder(),
        private val rectangularTile: RectangularTileBuilder? = RectangularTileBuilder()
        private val liveChip = LiveChipBuilder()
    // Builders
        private val chip: ChipBuilder = ChipBuilder()
        private val title: TitleBuilder = TitleBuilder()
        private val circularTile: CircularTileBuilder = CircularTileBuilder()
        private val rectangularTile: RectangularTileBuilder = RectangularTileBuilder()
    private val list: ListsBuilder = ListsBuilder()
    private val tiles: StoryTilesBuilder = StoryTilesBuilder()
    private val viewer: PlayerBuilder = PlayerBuilder()
*/
