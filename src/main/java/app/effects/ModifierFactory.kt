package app.effects

import app.featuredvideo.FeaturedVideoCardConfig
import app.theme.ThemeHelper
import app.ui.ModifierUtils

public class ModifierFactory(
    @JvmField val config: FeaturedVideoCardConfig,
    @JvmField val kind: Int
) : k20.m_2 {

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                modifier as m1.l
                val composerImpl = (composer as a1.m_2) as a1.q_2
                (changed as Number).toInt()
                // Every Q group start is matched by p(false) before returning, including the
                // nested groups in each shape branch.
                composerImpl.Q(-203820843)
                // Builds a stroke of width 1 in the outline colour, with config.borderColor passed
                // to resolveColor; the border is applied to m1.i_2.d, not to the incoming
                // modifier.
                val stroke = android.support.v4.media.session.b_2.F(
                    1,
                    ThemeHelper.resolveColor(ThemeHelper.colors(composerImpl).outline, this.config.borderColor, composerImpl)
                )
                val shape = t1.s_2.a
                val width = stroke.a
                val brush = stroke.b
                val result = ModifierUtils.border(m1.i_2.d, width, brush, shape)
                composerImpl.p(false)
                return result
            }
            else -> {
                val current = modifier as m1.l
                val composerImpl = (composer as a1.m_2) as a1.q_2
                (changed as Number).toInt()
                composerImpl.Q(1912371855)
                // The surface colour is applied at 0.7 alpha before it is used as the background.
                val background = t1.x_2.b(
                    0.7f,
                    ThemeHelper.resolveColor(ThemeHelper.colors(composerImpl).surface, x10.v_2.d, composerImpl)
                )
                val config = this.config
                val isOverlay = config.isOverlay
                val isRounded = config.isRounded
                val shape: t1.r0
                // Full-width overlays use fullWidthShape and all other cards use cardShape; each
                // branch gets its own group key, so Compose tracks the two paths separately.
                if (isOverlay && config.isFullWidth) {
                    composerImpl.Q(-517786208)
                    shape = ThemeHelper.fullWidthShape(isRounded, composerImpl)
                    composerImpl.p(false)
                } else {
                    composerImpl.Q(-517781919)
                    shape = ThemeHelper.cardShape(isRounded, composerImpl)
                    composerImpl.p(false)
                }
                // Background and shape go on the incoming modifier first, then padding is applied
                // inside them.
                val result = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.b(current, background, shape),
                    ThemeHelper.dimens(composerImpl).padding
                )
                composerImpl.p(false)
                return result
            }
        }
    }
}
