// ui.q2_2: material3's buttons and divider under R8's merged name, as the decompiled code calls
// them (parameters that R8 dropped are left at their defaults; defaults marks the parameters
// left at their defaults, numbered as in material3's signature): a Button, e IconButton,
// f OutlinedButton (no elevation or interaction source), h HorizontalDivider (thickness in dp),
// j IconButtonDefaults.iconButtonColors. Content comes as the runtime's composable lambdas.
package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

/**
 * Each method runs its material3 call through callComposable with the given composer, casts the
 * content to the composable lambda type and ignores changed. In a and e, a set bit n in defaults
 * makes parameter n take material3's default. A null argument also falls back wherever a default
 * object exists.
 */
object q2_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Button(
            { onClick() },
            if (given(1) && modifier != null) modifier else Modifier,
            if (given(2)) enabled else true,
            if (given(3) && shape != null) shape else ButtonDefaults.shape,
            if (given(4) && colors != null) colors else ButtonDefaults.buttonColors(),
            if (given(5)) elevation else ButtonDefaults.buttonElevation(),
            if (given(6)) border else null,
            if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
            if (given(8)) interactionSource else null,
            content as @Composable RowScope.() -> Unit,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun e(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        IconButton(
            { onClick() },
            if (given(1) && modifier != null) modifier else Modifier,
            if (given(2)) enabled else true,
            if (given(3) && colors != null) colors else IconButtonDefaults.iconButtonColors(),
            null,
            content as @Composable () -> Unit,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun f(
        onClick: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: ButtonColors,
        border: BorderStroke?,
        contentPadding: PaddingValues,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        OutlinedButton(
            { onClick() }, modifier, enabled, shape, colors, null, border, contentPadding, null,
            content as @Composable RowScope.() -> Unit,
        )
    }

    @JvmStatic fun h(modifier: Modifier, thickness: Float, color: Long, composer: Composer, changed: Int) =
        callComposable(composer) { HorizontalDivider(modifier, thickness.dp, Color(color.toULong())) }

    @JvmStatic fun j(composer: Composer): IconButtonColors = callComposable(composer) { IconButtonDefaults.iconButtonColors() }
}
