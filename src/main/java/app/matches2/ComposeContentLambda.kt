/*
 * Serves as the composable content lambda for the matches screen: it takes a receiver, a Composer
 * and change flags, and its kind picks the behaviour. Kind 1 fades padded content in once the
 * state stops loading. That content is a new kind-0 instance with the same state, dispatcher and
 * index, and kind 0 renders MatchesScreenBody. Kind 2, which the second constructor always sets,
 * renders a lazy-list item by calling the stored lambda with whether the observed State value
 * equals index. Every branch returns Unit.
 */
package app.matches2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.actions.ViewModelEventDispatcher
import app.matchesui.MatchesScreenBody

class ComposeContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the MatchesState for kinds 0 and 1, or the item lambda for kind 2; source likewise
     * holds the dispatcher or the observed State.
     */
    private var body: Any? = null
    private var index: Int = 0
    private var source: Any? = null
    private var kind: Int = 0

    constructor(state: MatchesState, source: ViewModelEventDispatcher, index: Int, kind: Int) {
        this.kind = kind
        this.body = state
        this.index = index
        this.source = source
    }

    constructor(body: Function3<Boolean, Composer, Int, Unit>, index: Int, source: State<*>) {
        this.kind = 2
        this.body = body
        this.index = index
        this.source = source
    }

    override fun invoke(recv: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val s = recv as AnimatedVisibilityScope
                val c = composer as Composer
                val _flags = flags as Number
                val p1 = c
                // Passes 64 as the change flags rather than the incoming flags, which this branch
                // casts but ignores.
                MatchesScreenBody(
                    f0.b0_2.a(p1),
                    body as MatchesState,
                    source as ViewModelEventDispatcher,
                    index,
                    c,
                    64
                )
            }
            1 -> {
                val s = recv as PaddingValues
                val c = composer as Composer
                val _flags = flags as Number
                val flag = _flags.toInt()
                val state = body as MatchesState
                // When the bits under mask 0xe are zero, they are filled from c.changed(s), giving
                // 4 if the padding changed and 2 if not; for example, flag 0 with unchanged
                // padding gives f = 2. The group is then skipped only when f masked by 0x5b equals
                // 18 and the composer is skipping.
                val f = if ((flag and 0xe) == 0) flag or (if (c.changed(s)) 4 else 2) else flag
                if ((f and 0x5b) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val visible  = !state.isLoading
                    val enter    = fadeIn(tween(500))
                    AnimatedVisibility(
                        visible,
                        Modifier.padding(s),
                        enter,
                        null,
                        null,
                        i1.d_2.c(680680766, ComposeContentLambda(state, source as ViewModelEventDispatcher, index, 0), c),
                        c,
                        196992,
                        24
                    )
                }
            }
            else -> {
                val s = recv as LazyItemScope
                val c = composer as Composer
                val _flags = flags as Number
                val flag = _flags.toInt()
                if ((flag and 0x51) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val src     = source as State<*>
                    // A null or different value passes false; for example, value 3 with index 3
                    // passes true.
                    val current = src.value as Int?
                    (body as Function3<Boolean, Composer, Int, Unit>).invoke(current == index, c, 0)
                }
            }
        }
        return Unit
    }
}
