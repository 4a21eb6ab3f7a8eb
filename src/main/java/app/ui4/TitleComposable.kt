/*
 * Composes a one-line title, optionally preceded by an icon, inside a ConstraintLayout scope that
 * it resets and rebuilds on every call. The icon is placed before the title with the theme spacing
 * through ConstraintOffsetLambda mode 0, and the title is constrained by TitleConstraintLambda.
 * After composing, the scope's helper hash is compared with its earlier value to decide whether to
 * run the callback.
 */
package app.ui4

import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.layout.TitleConstraintLambda
import app.theme.LocalAppDimens
import app.widgets.LocalWidgetTypography

class TitleComposable(
    private val state: MutableState<Unit>,
    private val parentAnchors: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val config: Pair<ImageVector?, String>,
    private val color: Color,
) {
    @Composable
    operator fun invoke() {
        state.value = Unit
        // Read before reset so that the value rebuilt by this pass can be compared with the
        // previous one.
        val previousHelpersHashCode = parentAnchors.helpersHashCode
        parentAnchors.reset()
        with(parentAnchors) {
            // iconRef is created even when no icon is drawn, and it is still handed to the title's
            // constraint.
            val (iconRef, titleRef) = createRefs()
            val spacing = LocalAppDimens.current.spacing
            val icon = config.first
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = c_2.d(c_2.l(Modifier, 10f), 9f).constrainAs(
                        iconRef,
                        remember(titleRef, spacing) {
                            ConstraintOffsetLambda(titleRef, spacing, 0)
                        }
                    ),
                    tint = color
                )
            }
            Text(
                text = config.second,
                modifier = Modifier.constrainAs(
                    titleRef,
                    remember(config, iconRef) {
                        TitleConstraintLambda(2, config, iconRef)
                    }
                ),
                color = color,
                maxLines = 1,
                style = LocalWidgetTypography.current.label
            )
        }
        // Helper constraints changed during this pass, so the layout has to be notified.
        if (parentAnchors.helpersHashCode != previousHelpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, not during
            // composition.
            SideEffect(onClick)
        }
    }
}
