/*
 * Finds the back-press dispatcher owner for the current composition in three steps and returns the
 * first match. It checks a value provided through LocalOwner, then the nearest owner found by
 * walking up from the current view, then the first owner in the chain of wrapped contexts.
 */
package ui.support

import activity.ViewTreeOnBackPressedDispatcherOwner
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import sequences.SequenceOps

object OwnerLookup {
    @Suppress("UNCHECKED_CAST")
    val LocalOwner = staticCompositionLocalOf(UuidProvider.EMPTY_PROVIDER as () -> OnBackPressedDispatcherOwner?)

    @Composable
    fun resolveOwner(): OnBackPressedDispatcherOwner? {
        val validCast = LocalOwner.current
        if (validCast != null) return validCast

        // Walks up the view hierarchy looking for an owner attached to a view
        val asv = LocalView.current

        val ancestors = asv.let {
            SequenceOps.generate(it, ViewTreeOnBackPressedDispatcherOwner.parentOf)
        }
        val owners = ancestors.let {
            SequenceOps.mapNotNull(it, ViewTreeOnBackPressedDispatcherOwner.ownerOf)
        }
        val firstOwner = owners.let {
            SequenceOps.firstOrNull(it)
        }
        val asvOwner = firstOwner
        if (asvOwner != null) return asvOwner

        var context: Context? = LocalContext.current
        // Only ContextWrapper instances are tested, and unwrapping stops at the first context that
        // is not one, which leads to the null result.
        while (context is ContextWrapper) {
            if (context is OnBackPressedDispatcherOwner) return context
            context = context.baseContext
        }
        return null
    }
}
