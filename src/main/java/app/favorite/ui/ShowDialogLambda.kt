/*
 * Holds the arguments for one of two composables in shared fields and replays that call on invoke.
 * The option dialog goes through ShowDialog and the link button through show. Strings keep their
 * own typed fields, while the values whose types differ between the two modes sit in untyped slots
 * and are cast back by mode.
 */
package app.favorite.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import dialog.ShowDialog
import app.navigation6.ClickDispatchLambda
import promo.show

/**
 * Restart lambda shared by two composables: mode 0 re-invokes the option dialog,
 * any other mode re-invokes the link button.
 */
class ShowDialogLambda : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, and always matching how the untyped slots were filled; invoke
     * trusts it when it casts them.
     */
    private val mode: Int
    private val title: String
    /**
     * Holds the button text in mode 1 and the dialog message in mode 0.
     */
    private val subtitle: String
    /**
     * first, second and third hold the three colour lists in mode 1; in mode 0 they hold the
     * modifier, the action and the ClickDispatchLambda, in that order.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val label: String
    /**
     * Holds the content lambda in mode 1 and the click handler in mode 0; invoke casts it to the
     * matching function type.
     */
    private val callback: Function<*>

    constructor(
        title: String,
        buttonText: String,
        textColor: List<*>,
        fillColor: List<*>,
        outlineColor: List<*>,
        url: String,
        content: Function2<Composer, Int, Unit>,
        changed: Int,
    ) {
        // The changed argument is not stored; on invoke the call always uses
        // updateChangedFlags(37377).
        mode = 1
        this.title = title
        subtitle = buttonText
        first = textColor
        second = fillColor
        third = outlineColor
        label = url
        callback = content
    }

    constructor(
        modifier: Modifier,
        title: String,
        message: String,
        firstOptionButtonText: String,
        text: ClickDispatchLambda,
        action: String?,
        onClick: () -> Unit,
        changed: Int,
    ) {
        // Here too changed is dropped; ShowDialog is always called with updateChangedFlags(1).
        mode = 0
        first = modifier
        this.title = title
        subtitle = message
        label = firstOptionButtonText
        third = text
        // The action goes into second and the ClickDispatchLambda into third, the reverse of their
        // order in the parameter list; invoke reads them back the same way.
        second = action
        callback = onClick
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val modifier = first as Modifier
                val text = third as ClickDispatchLambda
                val action = second as String?
                @Suppress("UNCHECKED_CAST")
                val onClick = callback as () -> Unit
                ShowDialog(
                    modifier,
                    title,
                    subtitle,
                    label,
                    text,
                    action,
                    onClick,
                    composer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                // These three casts match the slots filled by the eight-argument constructor, so a
                // mode-0 instance, which never reaches this branch, would fail them.
                val textColor = first as List<*>
                val fillColor = second as List<*>
                val outlineColor = third as List<*>
                @Suppress("UNCHECKED_CAST")
                val content = callback as Function2<Composer, Int, Unit>
                show(
                    title,
                    subtitle,
                    textColor,
                    fillColor,
                    outlineColor,
                    label,
                    content,
                    composer,
                    updateChangedFlags(37377)
                )
            }
        }
    }
}
