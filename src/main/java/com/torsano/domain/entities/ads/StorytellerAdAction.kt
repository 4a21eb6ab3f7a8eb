/*
 * Describes an ad's call to action as a serializable value: an action type, optional label text,
 * and one string that holds a store id for store actions or a URL for in-app and web actions. The
 * companion factories pair each type with that string's meaning and supply a default label.
 */
package com.torsano.domain.entities.ads

import androidx.annotation.Keep
import com.torsano.domain.settings.entities.ActionType
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StorytellerAdAction(
    val type: ActionType,
    val text: String? = null,
    val urlOrStoreId: String? = null
) {
    @Keep
    companion object {
        /**
         * Applies only when callers omit text; passing null explicitly gives a null label.
         */
        private const val defaultActionText: String = "ad action"

        fun createStoreAction(playStoreId: String, text: String? = defaultActionText): StorytellerAdAction =
            StorytellerAdAction(
                type = ActionType.STORE,
                text = text,
                urlOrStoreId = playStoreId
            )

        fun createInAppAction(url: String, text: String? = defaultActionText): StorytellerAdAction =
            StorytellerAdAction(
                type = ActionType.IN_APP,
                text = text,
                urlOrStoreId = url
            )

        fun createWebAction(url: String, text: String? = defaultActionText): StorytellerAdAction =
            StorytellerAdAction(
                type = ActionType.WEB,
                text = text,
                urlOrStoreId = url
            )
    }
}
