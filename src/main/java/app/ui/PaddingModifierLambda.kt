package app.ui

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.DataHolderBase

/**
 * The type selects a branch, but every branch currently applies the same minimum width.
 */
class PaddingModifierLambda(val contentPadding: DataHolderBase, val type: Int) : @Composable (Modifier) -> Modifier {
  // Every variant applies the minimum size held by the shared holder, which must be set by now
  @Composable
  override fun invoke(modifier: Modifier): Modifier = when (type) {
    // Throws if the holder's data is null, and the cast fails if it holds anything other than a
    // Dp.
    0 -> modifier.widthIn(min = (contentPadding.data as Dp?)!!)
    1 -> modifier.widthIn(min = (contentPadding.data as Dp?)!!)
    else -> modifier.widthIn(min = (contentPadding.data as Dp?)!!)
  }
}
