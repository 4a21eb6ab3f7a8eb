package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ThemeBuilder {

    /**
     * Sub-builders are created eagerly, so they are never null even when nothing is configured.
     */
    private val list: ListsBuilder = ListsBuilder()
    private val tiles: StoryTilesBuilder = StoryTilesBuilder()
    private val viewer: PlayerBuilder = PlayerBuilder()
    private val instructions: InstructionsBuilder = InstructionsBuilder()
    private val engagementUnits: EngagementUnitsBuilder = EngagementUnitsBuilder()

    /**
     * Typeface cannot be serialized, so it is excluded and comes back null after deserialization;
     * it must be set again on the restored builder.
     */
    @Transient
    private var typeface: Typeface? = null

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
}
