package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ThemeBuilder {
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

    /**
     * Each section builder is created eagerly and never reassigned, so callers fill fields in
     * place and no section is ever null.
     */
    private val primitives: PrimitivesBuilder = PrimitivesBuilder()

    private val buttons: ButtonsBuilder = ButtonsBuilder()

    private val instructions: InstructionsBuilder = InstructionsBuilder()

    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

    private val lists: ListsBuilder = ListsBuilder()

    private val storyTiles: StoryTilesBuilder = StoryTilesBuilder()

    /**
     * Typeface is a platform object with no serializer, so it is marked transient and left out of
     * the encoded form; after decoding it is always null.
     */
    @Transient
    private var typeface: Typeface? = null
}
