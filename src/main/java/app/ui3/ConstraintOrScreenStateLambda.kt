/*
 * Serves two unrelated jobs chosen by id. Id 0 constrains a ConstrainScope against the anchor held
 * in owner, and any other id returns a copy of the view model's state with progress set to margin.
 */
package app.ui3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import kotlin.jvm.functions.Function1

/**
 * owner must be a HorizontalAnchor for id 0 and a FeaturedVideoPlaylistViewModel otherwise, or
 * invoke throws ClassCastException.
 */
class ConstraintOrScreenStateLambda(
    val owner: Any,
    val margin: Float,
    val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
      return when (id) {
          0 -> {
              val scope = p1 as ConstrainScope
              s9.c_2.H(scope.top, owner as ConstraintLayoutBaseScope.HorizontalAnchor, 0.0f, 6)
              s9.e_2.H(scope.start, scope.parent.start, margin, 4)
              Unit
          }

          else -> {
              // The copy is taken from the view model's current state, not from the state passed in
              (owner as FeaturedVideoPlaylistViewModel).state.copy(progress = margin)
          }
      }
    }
}
