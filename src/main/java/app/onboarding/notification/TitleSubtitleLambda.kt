/*
 * Restart lambda that calls TeamCrestHeader again with the size, index, title, subtitle and colour
 * it captured. It passes updateChangedFlags(1) and the stored flags as the final arguments. The
 * incoming changed value is never read.
 */
package app.onboarding.notification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.OnboardingComponents
import kotlin.Unit

// changedFlags is accepted but not stored
class TitleSubtitleLambda(val size: Float, val index: Int, val title: String, val subtitle: String, val color: Long, changedFlags: Int, val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(1)
        OnboardingComponents.TeamCrestHeader(
            this.size,
            this.index,
            this.title,
            this.subtitle,
            this.color,
            composer,
            updatedFlags,
            this.flags
        )
    }
}
