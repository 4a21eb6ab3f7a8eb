// ui.Alignments: compose-ui's Alignment constants, under the names the decompiled code uses:
// d TopStart (Box policies), e TopCenter, p Center (a score box, an icon in its box), t BottomCenter
// (the onboarding background), M CenterHorizontally.
package ui

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val bottomStart: Alignment = Alignment.BottomStart
    @JvmField val d: Alignment = Alignment.TopStart
    @JvmField val e: Alignment = Alignment.TopCenter
    @JvmField val p: Alignment = Alignment.Center
    @JvmField val t: Alignment = Alignment.BottomCenter
    @JvmField val M: Alignment.Horizontal = Alignment.CenterHorizontally
}
