/*
 * Constrains one layout element to sit below the headline or body reference and above the footer,
 * stretched between the parent's start and end edges.
 */
package app.article

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ArticleConstraints(
    val state: ArticleState,
    val headlineRef: ConstrainedLayoutReference,
    val bodyRef: ConstrainedLayoutReference,
    val footerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // A null anywhere in this chain, or an empty list, is not equal to false, so those cases
        // anchor to the body reference instead.
        if (state.article?.article?.items?.isEmpty() == false) {
            scope.top.linkTo(headlineRef.bottom)
        } else {
            scope.top.linkTo(bodyRef.bottom)
        }
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(footerRef.top)
    }
}
