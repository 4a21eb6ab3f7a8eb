// app.text.stringResource: compose-ui's stringResource, under the name and the lowered form
// (composer last) the decompiled code calls it by.
package app.text

import androidx.compose.runtime.Composer
import app.dispatch.callComposable

fun stringResource(id: Int, composer: Composer): String =
    callComposable(composer) { androidx.compose.ui.res.stringResource(id) }
