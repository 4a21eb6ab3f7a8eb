/*
 * Draws one promo row in a ConstraintLayout: an icon from iconRes, a spacer, a fixed promo image,
 * a title and a message. Each is placed by a block anchored to an earlier reference. The
 * constructor only stores its arguments, and invoke does the work on every pass. The order matches
 * the layout variants of OnboardingLambda: a possible early return, a Unit write to visibleState,
 * and a read of scope.b before scope.e(). Reference creation and the children follow, then onClick
 * goes to ComposerUtils.sideEffect when scope.b differs afterwards.
 */
package app.onboarding.notification

import a1.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainScope
import app.dispatch.ComposerImpl
import app.layout.LinkedConstraintLambda
import app.style.Spacing
import app.style.SpacingLocal
import app.style.Typography
import app.style.TypographyLocal
import app.ui4.ConstraintLambda
import com.telvidor.main.R
import ui.c3_2
import ui.d3_2
import app.material.TextComposables

/**
 * All fields below are plain copies of these arguments, read on every invoke.
 */
class PromoItem(
    visibleState: MutableState,
    scope: k3.h_2,
    onClick: () -> Unit,
    iconRes: Int,
    flags: Int,
    horizontalPadding: Float,
    title: String,
    titleColor: Long,
    message: String,
) : (Composer, Int) -> Unit {
    @JvmField
    val visibleState: MutableState = visibleState

    @JvmField
    val scope: k3.h_2 = scope

    @JvmField
    val onClick: () -> Unit = onClick

    @JvmField
    val iconRes: Int = iconRes

    /**
     * Holds packed bits read by shifting: bits taken after shr 3 go to the icon painter, after shr
     * 6 to the title, and after shr 9 to the message.
     */
    @JvmField
    val flags: Int = flags

    @JvmField
    val horizontalPadding: Float = horizontalPadding

    @JvmField
    val title: String = title

    /**
     * Used as the color of both the title and the message text.
     */
    @JvmField
    val titleColor: Long = titleColor

    @JvmField
    val message: String = message

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip check as OnboardingLambda: if the low two bits of changed equal 2 and
        // composerImpl.x() is true, invoke returns before visibleState is written.
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.x()) {
                composerImpl.K()
                return
            }
        }
        visibleState.value = Unit
        val measurer = scope
        val helpersHashCode = measurer.b
        measurer.e()
        val composerImpl = composer as ComposerImpl
        // Closed by the p(false) just before the scope.b comparison; each Q in between is paired
        // with its own p(false).
        composerImpl.Q(520053874)
        val createRefsFor = measurer.d().e as k3.h_2
        // Five references are taken in a fixed order. Later blocks anchor to earlier ones, from
        // the icon through the spacer and the promo image to the title and the message.
        val iconRef = createRefsFor.c()
        val spacerRef = createRefsFor.c()
        val promoRef = createRefsFor.c()
        val titleRef = createRefsFor.c()
        val messageRef = createRefsFor.c()
        composerImpl.Q(1817894417)
        var iconBlock = composerImpl.G()
        val empty: x0_2 = runtime.ComposerCompanion.Empty
        if (iconBlock === empty) {
            iconBlock = ComposeEmptyKey.promoIconConstraints
            composerImpl.a0(iconBlock)
        }
        val iconConstraints = iconBlock as (ConstrainScope) -> Unit
        composerImpl.p(false)
        val modifier = ui.EmptyModifier.INSTANCE
        val iconModifier = k3.h_2.b(modifier, iconRef, iconConstraints)
        // For flags = 0x30, flags shr 3 = 6, then 6 and 0xe = 6.
        com.bumptech.glide.c_2.f(
            m20.a_2.U(iconRes, composerImpl, flags shr 3 and 0xe), null, iconModifier, null, null, 0.0f, null,
            composerImpl, 56, 120
        )
        val spacerPadding = androidx.compose.foundation.layout.a_2.n(
            modifier,
            horizontalPadding,
            0.0f,
            0.0f,
            0.0f,
            14
        )
        // Read once and reused for the spacer size and both text paddings.
        val spacingLocal: CompositionLocal<*> = SpacingLocal.local
        val spacerSize = androidx.compose.foundation.layout.c_2.l(
            spacerPadding,
            (composerImpl.k(spacingLocal) as Spacing).large
        )
        composerImpl.Q(1817909706)
        val iconChanged = composerImpl.f(iconRef)
        var spacerBlock = composerImpl.G()
        // The spacer block depends on iconRef and the promo block on spacerRef. Each is rebuilt
        // when composerImpl.f returns true for its anchor or its slot is Empty.
        if (iconChanged || spacerBlock === empty) {
            spacerBlock = ConstraintLambda(iconRef, 28)
            composerImpl.a0(spacerBlock)
        }
        val spacerConstraints = spacerBlock as (ConstrainScope) -> Unit
        composerImpl.p(false)
        r20.i0_2.d(composerImpl, k3.h_2.b(spacerSize, spacerRef, spacerConstraints))
        val promoSize = androidx.compose.foundation.layout.c_2.i(modifier, 38f)
        composerImpl.Q(1817918500)
        val spacerChanged = composerImpl.f(spacerRef)
        var promoBlock = composerImpl.G()
        if (spacerChanged || promoBlock === empty) {
            promoBlock = ConstraintLambda(spacerRef, 29)
            composerImpl.a0(promoBlock)
        }
        val promoConstraints = promoBlock as (ConstrainScope) -> Unit
        composerImpl.p(false)
        val promoModifier = ph.o_2.l(
            k3.h_2.b(promoSize, promoRef, promoConstraints),
            (composerImpl.k(d3_2.a) as c3_2).d
        )
        com.bumptech.glide.c_2.f(
            m20.a_2.U(R.drawable.ic_onboarding_notification_promo, composerImpl, 0), null, promoModifier, null,
            null, 0.0f, null, composerImpl, 56, 120
        )
        val titlePadding = androidx.compose.foundation.layout.a_2.l(
            modifier,
            (composerImpl.k(spacingLocal) as Spacing).medium,
            0.0f,
            2
        )
        composerImpl.Q(1817934351)
        val promoChanged = composerImpl.f(promoRef)
        var titleBlock = composerImpl.G()
        if (promoChanged || titleBlock === empty) {
            // Kind 0 puts the title's top on the promo image's top and its start at the image's
            // end.
            titleBlock = ConstraintBlock(promoRef, 0)
            composerImpl.a0(titleBlock)
        }
        val titleConstraints = titleBlock as (ConstrainScope) -> Unit
        composerImpl.p(false)
        val titleModifier = k3.h_2.b(titlePadding, titleRef, titleConstraints)
        val typographyLocal: CompositionLocal<*> = TypographyLocal.local
        val titleStyle: TextStyle = (composerImpl.k(typographyLocal) as Typography).title
        // For flags = 0xE780, shifted is 0x39E and the title gets 0x39E and 0x38e = 0x38E.
        // colorFlags is 0x380, and the message gets ((0xE780 shr 9) and 0xe) or 0x380 = 0x2 or
        // 0x380 = 0x382, so the 0x380 bits reach both calls.
        val shifted = flags shr 6
        val colorFlags = shifted and 0x380
        TextComposables.text(
            title, titleModifier, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl,
            shifted and 0x38e, 0, 65528
        )
        val messagePadding = androidx.compose.foundation.layout.a_2.k(
            modifier,
            (composerImpl.k(spacingLocal) as Spacing).medium,
            (composerImpl.k(spacingLocal) as Spacing).small
        )
        composerImpl.Q(1817949623)
        // Boolean or evaluates both sides, so f is called for titleRef and for promoRef on every
        // pass. With ||, the promoRef call would be skipped whenever the titleRef call returns
        // true.
        val refsChanged = composerImpl.f(titleRef) or composerImpl.f(promoRef)
        var messageBlock = composerImpl.G()
        if (refsChanged || messageBlock === empty) {
            messageBlock = LinkedConstraintLambda(titleRef, promoRef, 2)
            composerImpl.a0(messageBlock)
        }
        val messageConstraints = messageBlock as (ConstrainScope) -> Unit
        composerImpl.p(false)
        val messageModifier = k3.h_2.b(messagePadding, messageRef, messageConstraints)
        val messageStyle: TextStyle = (composerImpl.k(typographyLocal) as Typography).body

        TextComposables.text(
            message, messageModifier, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, messageStyle,
            composerImpl, flags shr 9 and 0xe or colorFlags, 0, 65528
        )
        composerImpl.p(false)
        // If the measurer value changed during this pass, onClick is handed to app.dispatch.ComposerUtils.sideEffect.
        if (measurer.b != helpersHashCode) {
            app.dispatch.ComposerUtils.sideEffect(onClick, composerImpl)
        }
    }
}
