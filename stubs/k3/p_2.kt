// k3.p_2: constraintlayout-compose's ToolingUtilsKt under the minified name the decompiled code
// uses; a sets the semantics' designInfoProvider (the layout's measurer, read by tooling).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider

object p_2 {
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver, provider: DesignInfoProvider) {
        receiver.designInfoProvider = provider
    }
}
