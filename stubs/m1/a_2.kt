// m1.a_2: compose-ui's Alignment constants (androidx.compose.ui.Alignment.Companion) under the
// minified names the decompiled code uses, each read from its callers: d TopStart (Box policies),
// e TopCenter, p Center (a score box, an icon in its box), t BottomCenter (the onboarding
// background), y Top (rows), K CenterVertically, L Start (columns), M CenterHorizontally.
package m1

import androidx.compose.ui.Alignment

object a_2 {
    @JvmField val d: Alignment = Alignment.TopStart
    @JvmField val e: Alignment = Alignment.TopCenter
    @JvmField val p: Alignment = Alignment.Center
    @JvmField val t: Alignment = Alignment.BottomCenter
    @JvmField val y: Alignment.Vertical = Alignment.Top
    @JvmField val K: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val L: Alignment.Horizontal = Alignment.Start
    @JvmField val M: Alignment.Horizontal = Alignment.CenterHorizontally
}
