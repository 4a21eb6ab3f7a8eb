package app.design

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.dispatch.callComposable

/** The screens' design kit, in the lowered form its callers use. */
object DesignKit {

    /** The string resource [id], read in the composition of [composer]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = callComposable(composer) { stringResource(id) }
}
