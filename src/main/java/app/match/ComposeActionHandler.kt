/*
 * Calls one of four composables, chosen by caseIndex, with arguments stored at construction.
 * invoke receives the Composer as p1 and an Int as p2. Each case casts Arg0, Arg1 and Arg2 to the
 * types its composable takes, so the stored values must match the case or invoke throws a
 * ClassCastException. The second and third constructors fix caseIndex at 3 and 2. The first
 * constructor takes caseIndex as a parameter and is the way to reach cases 0 and 1.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch4.GarreMexState
import app.team.TeamState
import app.ui.ComposeHelpers
import app.ui.SectionComposablesKt
import app.ui.team.TeamComposablesKt
import app.util.TypeUtils

class ComposeActionHandler : functions.ComposableInvoker2 {
    val caseIndex: Int
    val flag: Boolean
    val Arg0: Any?
    val Arg1: Any?
    val Arg2: Any?

    constructor(
        arg0: Any?, arg1: Any?, flag: Boolean, arg2: w10.f_2?, changed: Int, caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        Arg0 = arg0
        Arg1 = arg1
        this.flag = flag
        Arg2 = arg2
    }

    constructor(arg0: String, arg1: List<*>, arg2: Int?, flag: Boolean, changed: Int) {
        // Fixed at 3 so that invoke falls through to the else branch and LabelSelector.
        caseIndex = 3
        Arg0 = arg0
        Arg1 = arg1
        Arg2 = arg2
        this.flag = flag
    }

    constructor(
        flag: Boolean, arg0: Function0<*>, arg1: Function0<*>, arg2: Function0<*>, changed: Int
    ) {
        // Fixed at 2 so that invoke shows ConfirmationDialog with the three callbacks in the order
        // given.
        caseIndex = 2
        this.flag = flag
        Arg0 = arg0
        Arg1 = arg1
        Arg2 = arg2
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        p2 as Int
        when (caseIndex) {
            0 -> {
                SectionComposablesKt.SectionContent(
                    Arg0 as Modifier, Arg1 as GarreMexState, flag, Arg2 as TeamState, composer, app.dispatch.ComposerUtils.updateChangedFlags(65)
                )
            }
            1 -> {
                ComposeHelpers.TitleSubtitleItem(
                    Arg0 as String, Arg1 as String, flag, Arg2 as Function0<*>,
                    composer,
                    app.dispatch.ComposerUtils.updateChangedFlags(1)
                )
            }
            2 -> TypeUtils.ConfirmationDialog(
                flag,
                Arg0 as Function0<*>,
                Arg1 as Function0<*>,
                Arg2 as Function0<*>,
                composer,
                app.dispatch.ComposerUtils.updateChangedFlags(1)
            )
            else -> {
                // Any caseIndex other than 0, 1 and 2 lands here. Arg2 may be null because it is
                // cast to Int?.
                TeamComposablesKt.LabelSelector(
                    Arg0 as String, Arg1 as List<*>, Arg2 as Int?, flag, composer, app.dispatch.ComposerUtils.updateChangedFlags(65)
                )
            }
        }
        return Unit
    }
}
