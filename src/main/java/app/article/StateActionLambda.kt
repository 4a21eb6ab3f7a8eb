/*
 * Restartable composable body that calls ArticleContent for kind 0 and ArticleLayout for any other
 * kind. It passes the stored state and action handler, its own Composer and fixed changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.article

import action.ActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import articleview.ArticleContent
import articleview.ArticleLayout

class StateActionLambda(
    val state: ArticleState,
    val action: ActionHandler,
    changed: Int,
    // Selects which composable is restarted.
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is not passed on; each branch gives a constant to
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ArticleContent(state, action, composer, updateChangedFlags(9))
            else -> ArticleLayout(state, action, composer, updateChangedFlags(65))
        }
    }
}
