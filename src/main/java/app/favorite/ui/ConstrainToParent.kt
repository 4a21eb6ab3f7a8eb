/*
 * Holds one constraint block as a single object instance, which FavoriteButtonContent stores in
 * composition memory and passes to constrainAs for its main icon.
 */
package app.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Links the constrained element to all four sides of its parent.
internal val ConstrainToParent: (ConstrainScope) -> Unit = object : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.parent.let { constrainedLayoutReference: ConstrainedLayoutReference ->
            constraintScope.linkTo(constrainedLayoutReference.start, constrainedLayoutReference.end)
            // Linking both pairs of opposite edges centers the element on each axis at the default
            // bias.
            constraintScope.linkTo(constrainedLayoutReference.top, constrainedLayoutReference.bottom)
        }
    }

}
