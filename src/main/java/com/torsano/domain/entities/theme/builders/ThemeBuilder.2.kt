package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.ColorSerializer

/**
 * Every nested builder has a default instance, so a theme decoded from partial input still has
 * non-null sections to fill in.
 */
@Serializable
class ThemeBuilder(
    private val colors: ColorsBuilder = ColorsBuilder(),
    private val primitives: PrimitivesBuilder = PrimitivesBuilder(),
    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder(),
    val player: PlayerBuilder = PlayerBuilder(),
    private val buttons: ButtonsBuilder = ButtonsBuilder(),
    private val instructions: InstructionsBuilder = InstructionsBuilder()
) {
    /**
     * Typeface is an Android runtime object with no serialized form, so it is excluded from
     * serialization and is null after decoding until set again.
     */
    @Transient
    private var typeface: Typeface? = null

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
}
