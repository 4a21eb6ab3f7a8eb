/*
 * Replays a composable call from two captured values and an Int, with b as the composer: kind
 * chooses which composable invoke calls. In kinds 3 to 6, index is the item position passed to a
 * list, grid, staggered or pager item provider; in the other kinds, it is the changed mask fed to
 * updateChangedFlags. invoke always returns Unit, and only kind 5 reads i.
 */
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import animation.ContentItem
import composablelambda.ComposableLambda
import kotlin.jvm.internal.Lambda
import lazygrid.GridItemProvider
import lazylist.ListItemProvider
import lazystaggered.StaggeredItemProvider
import pager.PagerItemProvider
import saveable.StateHolder
import screens.ContentLayouts
import text.TextComposables
import textmodel.StyledText

/**
 * Each kind fixes the types that arg0Value and arg1Value must have; a mismatch throws
 * ClassCastException on invoke.
 */
class ForwardingLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val arg0Value: Any?
    val index: Int
    val arg1Value: Any?

    constructor(index: Int, provider: StaggeredItemProvider, arg1Value: Any?) : super(2) {
        // This constructor always builds a staggered-grid item call (kind 5).
        this.kind = 5
        this.arg0Value = provider
        this.index = index
        this.arg1Value = arg1Value
    }

    constructor(provider: StaggeredItemProvider, index: Int, arg1Value: Any?, unused: Int, kind: Int) : super(2) {
        // The Int before kind is not stored.
        this.kind = kind
        this.arg0Value = provider
        this.index = index
        this.arg1Value = arg1Value
    }

    constructor(arg0Value: Any?, arg1Value: Any?, index: Int, kind: Int) : super(2) {
        this.kind = kind
        this.arg0Value = arg0Value
        this.arg1Value = arg1Value
        this.index = index
    }

    override fun invoke(b: Any?, i: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = b as Composer
                // copyOf gives the callee its own array, so the captured array itself is not
                // handed out.
                val values = arg0Value as Array<ProvidedValue<*><*>>
                ComposeRuntime.provideValues(
                    values.copyOf(),
                    arg1Value as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeRuntime.updateChangedFlags(index or 1)
                )
            }
            1 -> {
                val composer = b as Composer
                ComposeRuntime.provideValue(
                    arg0Value as ProvidedValue<*><*>,
                    arg1Value as Function2<Any?, Any?, Any?>,
                    composer,
                    ComposeRuntime.updateChangedFlags(index or 1)
                )
            }
            2 -> {
                val composer = b as Composer
                android.support.v4.media.session.b_2.V(
                    arg0Value as StateHolder,
                    arg1Value as ComposableLambda,
                    composer,
                    ComposeRuntime.updateChangedFlags(index or 1)
                )
            }
            3 -> {
                val composer = b as Composer
                // Here index is the item position, and the changed mask is always
                // updateChangedFlags(1); kinds 4 and 6 follow the same pattern.
                val provider = arg0Value as ListItemProvider
                val flags = ComposeRuntime.updateChangedFlags(1)
                provider.Item(index, arg1Value, composer, flags)
            }
            4 -> {
                val composer = b as Composer
                val provider = arg0Value as GridItemProvider
                val flags = ComposeRuntime.updateChangedFlags(1)
                provider.Item(index, arg1Value, composer, flags)
            }
            5 -> {
                val composer = b as Composer
                // Skips when the low two bits of i are 2 and the composer is skipping. Otherwise,
                // the item is composed with mask 0.
                if (((i as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val provider = arg0Value as StaggeredItemProvider
                    val item = arg1Value
                    provider.Item(index, item, composer, 0)
                }
            }
            6 -> {
                val composer = b as Composer
                val provider = arg0Value as PagerItemProvider
                val flags = ComposeRuntime.updateChangedFlags(1)
                provider.Item(index, arg1Value, composer, flags)
            }
            7 -> {
                val composer = b as Composer
                val lambda = arg0Value as ComposableLambda
                // Unlike the other kinds, 1 is OR-ed after updateChangedFlags rather than into its
                // argument.
                val flags = ComposeRuntime.updateChangedFlags(index) or 1
                lambda.call(arg1Value, composer, flags)
            }
            8 -> {
                val composer = b as Composer
                ContentLayouts.Layout(
                    arg0Value as Modifier,
                    arg1Value as ComposableLambda,
                    composer,
                    ComposeRuntime.updateChangedFlags(index or 1)
                )
            }
            9 -> {
                val composer = b as Composer
                TextComposables.Text(
                    arg0Value as StyledText,
                    arg1Value as List<*>,
                    composer,
                    ComposeRuntime.updateChangedFlags(index or 1)
                )
            }
            else -> {
                // Every kind above 9 falls here and composes the captured content item with
                // arg1Value.
                val composer = b as Composer
                val item = arg0Value as ContentItem
                val flags = ComposeRuntime.updateChangedFlags(index or 1)
                item.Content(arg1Value, composer, flags)
            }
        }
        return Unit
    }
}
