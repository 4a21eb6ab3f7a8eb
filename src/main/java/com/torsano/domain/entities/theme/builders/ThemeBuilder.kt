package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serialization.ColorSerializer

/**
 * Every section is created up front and held in a val, so the configure blocks always mutate an
 * existing builder and calls add to earlier settings rather than replacing them.
 */
@Serializable
class ThemeBuilder {
    val colors: ColorsBuilder = ColorsBuilder()

    // Not serialized; set at runtime only.
    @Transient
    var typeface: Typeface? = null

    val primitives: PrimitivesBuilder = PrimitivesBuilder()
    val lists: ListsBuilder = ListsBuilder()
    val storyTiles: StoryTilesBuilder = StoryTilesBuilder()
    val player: PlayerBuilder = PlayerBuilder()
    val buttons: ButtonsBuilder = ButtonsBuilder()
    val instructions: InstructionsBuilder = InstructionsBuilder()
    val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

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

    @Serializable
    class ListsBuilder {
        val grid: GridBuilder = GridBuilder()
        val row: RowBuilder = RowBuilder()
        val home: HomeBuilder = HomeBuilder()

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
