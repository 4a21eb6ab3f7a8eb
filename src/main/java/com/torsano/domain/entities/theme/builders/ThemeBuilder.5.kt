package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.AlignmentSerializer
import serializers.ColorSerializer

@kotlinx.serialization.Serializable
class ThemeBuilder {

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
  }
}
