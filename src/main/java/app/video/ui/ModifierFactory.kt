/*
 * Modifier factory whose two kinds differ only in the replaceable-group key they open. Both return
 * the Modifier that ConsentFragmentHelper.getInstallationFile builds from a fresh Modifier and the
 * captured state, not from the incoming one.
 */
package app.video.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.shape.ConsentPreferenceHolder
import app.ui.ConsentFragmentHelper

class ModifierFactory(val state: ConsentPreferenceHolder, val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(it: Modifier, composer: Composer, changed: Int): Modifier {
        when (kind) {
            0 -> {
                composer.startReplaceableGroup(-1112184959)
                val shaped = ConsentFragmentHelper.getInstallationFile(Modifier, this.state)
                // Each group is closed before returning so the composer's group stack stays
                // balanced.
                composer.endReplaceableGroup()
                return shaped
            }

            else -> {
                composer.startReplaceableGroup(519995680)
                val shaped = ConsentFragmentHelper.getInstallationFile(Modifier, this.state)
                composer.endReplaceableGroup()
                return shaped
            }
        }
    }
}
