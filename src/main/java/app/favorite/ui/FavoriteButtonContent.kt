/*
 * Draws a favorite control in a constraint layout: a main icon pinned to the parent and, in one
 * case, a star frame and inner star placed against that icon. Each pass that is not skipped writes
 * visibleState, records the layout scope's helpersHash, resets the scope and creates three
 * references before emitting children. Constraint blocks are kept in composition memory and
 * rebuilt only when the references they were built from change. After the children are emitted, a
 * changed helpersHash passes onChange to ComposerUtils.sideEffect.
 */
package app.favorite.ui

import app.constraint.ConstraintScope2
import app.dispatch.ComposerImpl
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerUtils
import app.exclusive.ConstraintSetter
import functions.ComposableInvoker2
import app.graphics.PainterResources
import ui.EmptyModifier
import app.placeholder.PlaceholderModifier
import app.text.StringResources
import app.theme.AppColors
import app.theme.ThemeLocals
import app.ui4.ConstraintLambda
import com.telvidor.main.R
import ui.Icons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Content of the favorite button layout: an icon with an optional star overlay.
 */
internal class FavoriteButtonContent(
    private val visibleState: MutableState<Unit>,
    private val layoutScope: ConstraintScope2,
    private val onChange: () -> Unit,
    private val iconRes: Int,
    private val labelRes: Int,
    private val isFavorite: Boolean,
    changed: Int,
    private val showStar: Boolean
) : ComposableInvoker2 {

    override fun invoke(composer: Composer, changedValue: Int): Unit {
        val composerImpl = composer as ComposerImpl
        // Skipping is considered only when the low two bits of changedValue equal 2. For example,
        // changedValue 6 (binary 110) gives 2 and may skip, while 3 gives 3 and always recomposes.
        if ((changedValue and 3) == 2) {
            if (composerImpl.canSkip()) {
                // Returning here emits nothing, so the children from the previous pass stay in
                // place.
                composerImpl.skipToGroupEnd()
                return
            }
        }

        // This assignment runs on every pass that is not skipped, before any child is emitted.
        visibleState.value = Unit

        // The hash read here is compared after all children are emitted, so a difference reflects
        // changes made during this pass.
        layoutScope.helpersHash.let { scope ->
            layoutScope.reset()

            // This group closes near the end of the let block, and every start must be matched by
            // an end.
            composerImpl.start(401656223)
            (layoutScope.createRefs().scope as ConstraintScope2).let { scope0 ->
                val iconRef = scope0.createRef()
                // bgRef and innerFrameRef are always created, but they receive constraints only
                // inside the star branch.
                val bgRef = scope0.createRef()
                val innerFrameRef = scope0.createRef()
                val resolvedIconRes = iconRes
                val iconPainter = PainterResources.painterResource(resolvedIconRes, composerImpl, 0)
                val contentDescription = StringResources.stringResource(labelRes, composerImpl)

                // This group wraps only the remembered lookup and closes right after it.
                composerImpl.start(-264131355)
                val modifier = EmptyModifier.INSTANCE
                @Suppress("UNCHECKED_CAST")
                val constrainBlock = composerImpl.rememberedValue().let {
                    // EMPTY marks a slot that has not been written yet. The shared
                    // ConstrainToParent instance is stored once and returned unchanged on later
                    // passes.
                    if (it === ComposeEmptyKey.EMPTY) {
                        ConstrainToParent.also { newValue ->
                            composerImpl.updateRememberedValue(newValue)
                        }
                    } else it
                } as (ConstrainScope) -> Unit
                composerImpl.end(false)

                // The main icon receives its painter, its description and a modifier built from
                // constrainAs on iconRef, with isFavorite passed to
                // PlaceholderModifier.placeholder.
                com.bumptech.glide.c_2.f(
                    iconPainter,
                    contentDescription,
                    PlaceholderModifier.placeholder(
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.c_2.b(
                                ConstraintScope2.constrainAs(
                                    modifier,
                                    iconRef,
                                    constrainBlock
                                ), 1f
                            ), 1f
                        ),
                        isFavorite,
                        0L,
                        composerImpl,
                        6
                    ),
                    null,
                    null,
                    0f,
                    null,
                    composerImpl,
                    8,
                    120
                )

                // This group opens whether or not the star is drawn, so the slot structure keeps
                // the same shape, and it closes after the branch.
                composerImpl.start(-264122140)
                // The star layers appear only for a non-favorite when showStar is set. For
                // example, showStar true and isFavorite false draws both layers, and isFavorite
                // true draws neither.
                if (showStar && isFavorite.not()) {
                    val starFrameRes = R.drawable.ic_star_favorite_frame
                    val starFramePainter = PainterResources.painterResource(starFrameRes, composerImpl, 0)
                    // The tint is read from the theme colors of the current composition.
                    val starTintColor = (composerImpl.consume(ThemeLocals.colors) as AppColors).iconTint
                    composerImpl.start(-264112991)
                    @Suppress("UNCHECKED_CAST")
                    val iconRefModifier = composerImpl.changed(iconRef).let { dirty ->
                        composerImpl.rememberedValue().let {
                            // The block is rebuilt when iconRef differs from its remembered key or
                            // the slot is empty, so the frame always follows the current icon
                            // reference.
                            if (dirty || it === ComposeEmptyKey.EMPTY) {
                                ConstraintLambda(iconRef, 26).also { newValue ->
                                    composerImpl.updateRememberedValue(newValue)
                                }
                            } else it
                        }
                    } as (ConstrainScope) -> Unit
                    composerImpl.end(false)
                    // The frame is drawn with no content description.
                    Icons.icon(
                        starFramePainter,
                        null,
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.c_2.b(
                                ConstraintScope2.constrainAs(modifier, bgRef, iconRefModifier), 0.5f
                            ), 1f
                        ),
                        starTintColor,
                        composerImpl,
                        56,
                        0
                    )
                    val starInsideRes = R.drawable.ic_star_favorite_inside_frame
                    val starInsidePainter = PainterResources.painterResource(starInsideRes, composerImpl, 0)
                    composerImpl.start(-264098682)
                    @Suppress("UNCHECKED_CAST")
                    val modifier2 = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.b(
                            ConstraintScope2.constrainAs(
                                modifier,
                                innerFrameRef,
                                (composerImpl.changed(bgRef) or composerImpl.changed(iconRef)).let { dirty ->
                                    composerImpl.rememberedValue().let { mod ->
                                        if (dirty || mod === ComposeEmptyKey.EMPTY) {
                                            // A change in either reference forces a new
                                            // ConstraintSetter, because it is built from both
                                            // bgRef and iconRef.
                                            ConstraintSetter(bgRef, iconRef, 1).also { newValue ->
                                                composerImpl.updateRememberedValue(newValue)
                                            }
                                        } else mod
                                    }
                                } as (ConstrainScope) -> Unit
                            ), 0.5f
                        ),
                        1f
                    )
                    composerImpl.end(false)
                    // The inner star is emitted after the frame, so it is the last child of this
                    // pass.
                    com.bumptech.glide.c_2.f(
                        starInsidePainter,
                        "",
                        modifier2,
                        null,
                        null,
                        0f,
                        null,
                        composerImpl,
                        56,
                        120
                    )
                }
                // This closes the group opened before the showStar check.
                composerImpl.end(false)
            }
            // This closes group 401656223, which was opened before the references were created.
            composerImpl.end(false)

            // A differing hash means the constraint helpers changed while the children were being
            // emitted.
            if (layoutScope.helpersHash != scope) {
                ComposerUtils.sideEffect(onChange, composerImpl)
            }
        }
    }

}
