package com.torsano.domain.entities.theme.builders

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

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
     * Typeface is a platform object that cannot be serialized, so it is always null after decoding
     * and must be set again in code.
     */
    @Transient
    var typeface: Typeface? = null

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

}
