// app.common.painterResource: compose-ui's painterResource, under the name and the lowered form
// (composer and changed flags last) the decompiled code calls it by.
package app.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.dispatch.callComposable

fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
    callComposable(composer) { androidx.compose.ui.res.painterResource(id) }
