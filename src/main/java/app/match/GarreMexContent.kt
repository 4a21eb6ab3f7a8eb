/*
 * Draws one of two constraint-layout children, picked by kind: a match-time card (kind 0) or a
 * favourite-team tile (any other kind). Both branches follow one sequence: skip when the composer
 * allows it, reset the shared ConstraintScope2, create references, and emit content constrained
 * against those references. Each branch then compares the scope's helpersHashCode before and
 * after, and posts onRecompose as a side effect only when it changed. Remembered values are read
 * in a fixed order from the composer's slots, so groups and rememberedValue calls must keep the
 * same order on every recomposition.
 */
package app.match

import app.box.BoxPolicies
import app.composable.ComposableInvoker2
import app.constraintlayout.ConstraintRemembers
import app.onboarding.notification.ConstraintBlock
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerDefaults
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.dispatch3.Alignments
import app.dispatch3.ComposedModifiers
import app.dispatch3.ModifierFactory
import app.favorite.TeamConstraints
import app.favorite.ui.ConstraintMeasurePolicy
import app.favorite.ui.SemanticsAction
import app.favorite.ui.ToggleStateAction
import app.layoutnode.NodeHelpers
import app.material.FavoriteItemContent
import app.material.IconViews
import app.material.MaterialColors
import app.material.MaterialLocals
import app.material.TextViews
import app.garremex.GarreMexUiEntity
import app.dispatch.ComposeNodeSlots
import app.palette.AppColorLocals
import app.palette.AppColors
import app.palette.Palette
import app.platform.CompositionLocals
import app.resources.PainterResources
import app.semantics.Semantics
import app.shared.SharedComposables
import app.tasks3.ContentScale
import app.tasks3.MultiLayout
import app.favorite.ui.SectionMeasurePolicy
import app.team.TeamUiEntity
import app.ui4.ConstraintLambda
import app.textstyle.TextAlignment
import app.theme.AppTheme
import app.typography.AppTypography
import app.typography.TypographyLocals
import app.ui4.ConstraintMeasurer
import app.ui4.ConstraintScope2
import app.ui4.ConstraintSetHolder
import com.telvidor.main.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/**
 * invoke casts data to GarreMexUiEntity when kind is 0 and to TeamUiEntity otherwise. The
 * constructor is private so that only the two secondary constructors below pair a kind with its
 * matching data type.
 */
class GarreMexContent private constructor(
	val kind: Int,
	val visibleState: MutableState<Unit>,
	val scope: ConstraintScope2,
	val onRecompose: () -> Unit,
	val data: Any,
	val darkTheme: Boolean,
) : Function2<Composer, Int, Unit> {

	/**
	 * Fixes kind to 1, which sends invoke down the team branch.
	 */
	constructor(
		visibleState: MutableState<Unit>,
		scope: ConstraintScope2,
		onRecompose: () -> Unit,
		team: TeamUiEntity,
		darkTheme: Boolean,
	) : this(1, visibleState, scope, onRecompose, team, darkTheme)

	/**
	 * Fixes kind to 0, which sends invoke down the match-time branch.
	 */
	constructor(
		visibleState: MutableState<Unit>,
		scope: ConstraintScope2,
		onRecompose: () -> Unit,
		darkTheme: Boolean,
		match: GarreMexUiEntity,
	) : this(0, visibleState, scope, onRecompose, match, darkTheme)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, flags: Int) {
		when (this.kind) {
			0 -> {
				val composerImpl = composer as ComposerImpl
				// Content is emitted unless the low two bits of flags equal 2 and the composer
				// reports it can skip; in that case control falls through to skipToGroupEnd at the
				// end of this branch.
				if ((flags and 3) != 2 || !composerImpl.canSkip()) {
					// The value written is always Unit, so whether readers are notified depends on
					// the equality policy the state was created with.
					visibleState.value = (Unit)
					val scopeRef = this.scope
					// The hash is captured before reset and createRefs so the check at the end of
					// the branch can tell whether this pass changed the helper layout.
					val token = scopeRef.helpersHashCode
					// Clearing the scope first makes createRef hand out references in the same
					// order on every pass, so timeRef and labelRef stay stable.
					scopeRef.reset()
					composerImpl.startReplaceGroup(659658279)

					val ref = scopeRef.createRefs().scope as ConstraintScope2
					val timeRef = ref.createRef()
					val labelRef = ref.createRef()
					// darkTheme true gives 20f and 68f, otherwise 28f and 72f; both values feed
					// the modifier chain for the time card.
					val yLimit: Float = if (darkTheme) { 20f } else { 28f }
					val limit: Float = if (darkTheme) { 68f } else { 72f }

					composerImpl.startReplaceGroup(852567884)
					// The cast only succeeds when the kind-0 constructor was used.
					val timeMillis = (this.data as GarreMexUiEntity).time.millis

					val modifier = ModifierFactory.instance
					val sized = androidx.compose.foundation.layout.c_2.l(
						androidx.compose.foundation.layout.c_2.d(modifier, yLimit),
						limit,
					)
					val shape = AppTheme.shapes(composerImpl).medium
					val background = androidx.compose.foundation.a_2.b(sized, AppTheme.colors(composerImpl).background, shape)

					composerImpl.startReplaceGroup(2107737057)
					val labelChanged = composerImpl.changed(labelRef)
					var timeBlock = composerImpl.rememberedValue()
					val empty = ComposerDefaults.empty
					// The block is rebuilt on the first composition, when the slot holds the empty
					// sentinel, or when labelRef changed. This keeps the time text's constraints
					// tied to the current label reference.
					if (labelChanged || timeBlock === empty) {
						timeBlock = ConstraintBlock(labelRef, 18)
						composerImpl.updateRememberedValue(timeBlock)
					}
					val timeConstraints = timeBlock as Function1<Any?, Unit>
					// Closes the remember group opened just above; each startReplaceGroup needs
					// exactly one end(false) before the next sibling group.
					composerImpl.end(false)
					val timeModifier = androidx.compose.foundation.layout.a_2.l(
						ConstraintScope2.constrainAs(background, timeRef, timeConstraints),
						0.0f,
						AppTheme.spacing(composerImpl).small,
						1,
					)

					// Calendar.getInstance uses the default time zone, and the pattern gives
					// 24-hour hours and minutes; for example, millis falling at 18:05 local time
					// show as "18:05".
					val longLabel = Calendar.getInstance()
					longLabel.timeInMillis = timeMillis
					val str = SimpleDateFormat("HH:mm").format(longLabel.time)
					val textColor = AppTheme.colors(composerImpl).text
					// Each typography branch opens its own group so the two outcomes occupy
					// separate slot positions; the group is closed right after the choice.
					val userRegion = if (darkTheme) {
						composerImpl.startReplaceGroup(2107752917)
						AppTheme.typography(composerImpl).titleSmall
					} else {
						composerImpl.startReplaceGroup(2107754132)
						AppTheme.typography(composerImpl).titleMedium
					}
					composerImpl.end(false)
					TextViews.text(str, timeModifier, textColor, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, userRegion, composerImpl, 0, 0, 65016)
					// Closes the time-text group opened after the size values were chosen.
					composerImpl.end(false)

					composerImpl.startReplaceGroup(852599540)
					val timeChanged = composerImpl.changed(timeRef)
					var labelBlock = composerImpl.rememberedValue()
					// The label block is keyed on timeRef, mirroring the time block keyed on
					// labelRef, so the two texts are constrained against each other.
					if (timeChanged || labelBlock === empty) {
						labelBlock = ConstraintBlock(timeRef, 19)
						composerImpl.updateRememberedValue(labelBlock)
					}
					val labelConstraints = labelBlock as Function1<Any?, Unit>
					composerImpl.end(false)
					val labelModifier = androidx.compose.foundation.layout.a_2.l(
						ConstraintScope2.constrainAs(modifier, labelRef, labelConstraints),
						0.0f,
						AppTheme.spacing(composerImpl).medium,
						1,
					)
					val s3 = SharedComposables.stringResource(R.string.match_centre_your_time, composerImpl)
					// Locale.ROOT keeps the uppercasing independent of the device locale's case
					// rules.
					val labelText = s3.uppercase(Locale.ROOT)
					TextViews.text(labelText, labelModifier, AppTheme.colors(composerImpl).text, 0L, 0L, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composerImpl).labelSmall, composerImpl, 0, 0, 65528)
					// Closes the outer group for this branch before the hash comparison.
					composerImpl.end(false)

					// When the helpers hash is unchanged no side effect is queued. Otherwise
					// onRecompose runs after this composition is applied.
					if (token == scopeRef.helpersHashCode) return
					ComposerUtils.sideEffect(this.onRecompose, composerImpl)
					return
				}
				composerImpl.skipToGroupEnd()
			}
			else -> {
				val composerImpl = composer as ComposerImpl
				// The cast happens before the skip check, so it runs even on passes that end up
				// skipping.
				val data = this.data as TeamUiEntity
				if ((flags and 3) != 2 || !composerImpl.canSkip()) {
					visibleState.value = (Unit)
					val scopeRef = this.scope
					val token = scopeRef.helpersHashCode
					scopeRef.reset()
					composerImpl.startReplaceGroup(436817024)

					val ref2 = scopeRef.createRefs().scope as ConstraintScope2
					val logoRef = ref2.createRef()
					val nameRef = ref2.createRef()
					// Shared item size, reused for the box, the background layers and the name
					// width.
					val itemSize = 98f
					val modifier = ModifierFactory.instance
					val boxModifier = androidx.compose.foundation.layout.c_2.j(modifier, itemSize, itemSize)

					composerImpl.startReplaceGroup(-678643702)
					var logoBlock = composerImpl.rememberedValue()
					val empty = ComposerDefaults.empty
					// Keyed on nothing, so the shared TeamConstraints.logoBlock is stored once on
					// first composition and reused afterwards.
					if (logoBlock === empty) {
						logoBlock = TeamConstraints.logoBlock
						composerImpl.updateRememberedValue(logoBlock)
					}
					val logoConstraints = logoBlock as Function1<Any?, Unit>
					composerImpl.end(false)
					val constrained = ConstraintScope2.constrainAs(boxModifier, logoRef, logoConstraints)

					// Box node holding the item background, effect, logo and nested layout
					val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.boxAlignment, false)
					// The key hash and local map are read before the node starts; they are written
					// into the node, together with the measure policy and modifier, once it is
					// created or reused.
					val keyHash = composerImpl.compoundKeyHash
					val localMap = composerImpl.currentCompositionLocalMap()
					val materialized = ComposedModifiers.materializeModifier(composerImpl, constrained)
					val factory = ComposeNodeSlots.constructor
					// Opens the box node that end(true) later closes. When inserting, a new node
					// is built from the factory; otherwise the existing one is reused.
					composerImpl.startReusableNode()
					if (composerImpl.inserting) {
						composerImpl.createNode(factory)
					} else {
						composerImpl.useNode()
					}
					ComposerUtils.updateNode(composerImpl, boxPolicy, ComposeNodeSlots.setMeasurePolicy)
					ComposerUtils.updateNode(composerImpl, localMap, ComposeNodeSlots.setCompositionLocals)
					val setKeyHash = ComposeNodeSlots.setCompositeKeyHash
					// The key hash is applied only when inserting or when it differs from the
					// value in the slot.
					if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
						NodeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
					}
					ComposerUtils.updateNode(composerImpl, materialized, ComposeNodeSlots.setModifier)

					val backgroundHeight = 99f
					val darkSize = androidx.compose.foundation.layout.c_2.j(modifier, itemSize, backgroundHeight)
					val darkPainter = PainterResources.painterResource(R.drawable.background_onboarding_favorite_item_dark, composerImpl, 0)
					composerImpl.startReplaceGroup(372492607)
					// darkTheme uses a fixed palette colour; otherwise the colour is read from
					// AppColorLocals at this point in composition.
					val darkTint = if (darkTheme) Palette.favoriteDark else (composerImpl.consume(AppColorLocals.local) as AppColors).favoriteItem
					composerImpl.end(false)
					IconViews.icon(darkPainter, null, darkSize, darkTint, composerImpl, 440, 0)

					val effectSize = androidx.compose.foundation.layout.c_2.j(modifier, itemSize, backgroundHeight)
					val effectPainter = PainterResources.painterResource(R.drawable.background_onboarding_favorite_item_effect, composerImpl, 0)
					composerImpl.startReplaceGroup(372507096)
					// Same choice for the effect layer, with the light colour taken from the
					// Material colour scheme local.
					val effectTint = if (darkTheme) Palette.favoriteEffect else (composerImpl.consume(MaterialLocals.colorScheme) as MaterialColors).highlight
					composerImpl.end(false)
					IconViews.icon(effectPainter, null, effectSize, effectTint, composerImpl, 440, 0)

					// The logo painter is loaded from data.logoRes, so each team supplies its own
					// drawable resource id.
					com.bumptech.glide.c_2.f(
						PainterResources.painterResource(data.logoRes, composerImpl, 0),
						null,
						androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.j(modifier, 94f, itemSize), 24f),
						Alignments.imageAlignment,
						ContentScale.fit,
						0.0f,
						null,
						composerImpl,
						28088,
						96,
					)

					val layoutModifier = androidx.compose.foundation.layout.a_2.j(
						androidx.compose.foundation.layout.c_2.j(modifier, itemSize, backgroundHeight),
						20f,
					)
					composerImpl.startReplaceGroup(-1003410150)
					composerImpl.startReplaceGroup(212064437)
					composerImpl.end(false)
					// Density is read from the composition locals and used when a measurer has to
					// be created.
					val density = composerImpl.consume(CompositionLocals.density) as Density
					val rememberedMeasurer = composerImpl.rememberedValue()
					// Each slot is read in turn, and a ConstraintRemembers helper supplies the
					// value when the slot holds the empty sentinel. The slot order is fixed:
					// measurer, scope, started, constraint set.
					val measurer = (if (rememberedMeasurer === empty) ConstraintRemembers.rememberMeasurer(density, composerImpl) else rememberedMeasurer) as ConstraintMeasurer
					val rememberedScope = composerImpl.rememberedValue()
					val innerScope = (if (rememberedScope === empty) ConstraintRemembers.rememberScope(composerImpl) else rememberedScope) as ConstraintScope2
					var started = composerImpl.rememberedValue()
					if (started === empty) {
						// Starts as false with structural equality, so writing the same Boolean
						// again does not notify readers.
						started = ComposerUtils.mutableStateOf(false, ComposeEmptyKey.structural)
						composerImpl.updateRememberedValue(started)
					}
					val startedState = started as MutableState<Boolean>
					val rememberedSet = composerImpl.rememberedValue()
					val constraintSet = (if (rememberedSet === empty) ConstraintRemembers.rememberConstraintSet(innerScope, composerImpl) else rememberedSet) as ConstraintSetHolder
					var remeasure = composerImpl.rememberedValue()
					if (remeasure === empty) {
						// Uses the neverEqual policy, so every write of Unit notifies readers even
						// though the value never changes.
						remeasure = ComposerUtils.mutableStateOf(Unit, ComposeEmptyKey.neverEqual)
						composerImpl.updateRememberedValue(remeasure)
					}
					val remeasureState = remeasure as MutableState<Unit>
					// The policy is rebuilt when the measurer instance changes or when the int
					// recorded in the slot is no longer 257.
					val policyChanged = composerImpl.changedInstance(measurer) or composerImpl.changedInt(257)
					var policy = composerImpl.rememberedValue()
					if (policyChanged || policy === empty) {
						// The measure policy shares remeasureState and startedState with the
						// content lambda below, and that shared state is how measurement and
						// content stay in step.
						policy = ConstraintMeasurePolicy(remeasureState, measurer, constraintSet, startedState, 16)
						composerImpl.updateRememberedValue(policy)
					}
					val measurePolicy = policy as SectionMeasurePolicy
					var helpersChanged = composerImpl.rememberedValue()
					if (helpersChanged === empty) {
						// Remembered once; it captures startedState and the constraint set and is
						// handed to the content lambda.
						helpersChanged = ToggleStateAction(startedState, constraintSet, 16)
						composerImpl.updateRememberedValue(helpersChanged)
					}
					val helpersAction = helpersChanged as Function0<Unit>
					val measurerChanged = composerImpl.changedInstance(measurer)
					var semanticsBlock = composerImpl.rememberedValue()
					// The semantics block is rebuilt whenever the measurer instance changes.
					if (measurerChanged || semanticsBlock === empty) {
						semanticsBlock = SemanticsAction(measurer, 16)
						composerImpl.updateRememberedValue(semanticsBlock)
					}
					MultiLayout.layout(
						Semantics.semantics(layoutModifier, false, semanticsBlock as Function1<Any?, Unit>),
						ComposableInvoker2.rememberComposableLambda(
							1200550679,
							FavoriteItemContent(remeasureState, innerScope, helpersAction, darkTheme),
							composerImpl,
						),
						measurePolicy,
						composerImpl,
						48,
					)
					// Closes the nested-layout group. end(true) on the next line then closes the
					// box node started earlier.
					composerImpl.end(false)
					composerImpl.end(true)

					val nameSize = androidx.compose.foundation.layout.c_2.j(modifier, itemSize, 50f)
					composerImpl.startReplaceGroup(-678569540)
					val logoChanged = composerImpl.changed(logoRef)
					var nameBlock = composerImpl.rememberedValue()
					// The name block is keyed on logoRef, so the team name stays constrained to
					// the current logo reference.
					if (logoChanged || nameBlock === empty) {
						nameBlock = ConstraintLambda(logoRef, 5)
						composerImpl.updateRememberedValue(nameBlock)
					}
					val nameConstraints = nameBlock as Function1<Any?, Unit>
					composerImpl.end(false)
					val nameModifier = ConstraintScope2.constrainAs(nameSize, nameRef, nameConstraints)
					val seed = data.name
					val nameColor = (composerImpl.consume(MaterialLocals.colorScheme) as MaterialColors).content
					val nameStyle = (composerImpl.consume(TypographyLocals.local) as AppTypography).teamName
					TextViews.text(seed, nameModifier, nameColor, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, nameStyle, composerImpl, 0, 0, 65016)
					// Closes the outer group for the team branch.
					composerImpl.end(false)

					// Same check as in the match branch: onRecompose is queued only if this pass
					// changed the helpers hash.
					if (token == scopeRef.helpersHashCode) return
					ComposerUtils.sideEffect(this.onRecompose, composerImpl)
					return
				}
				composerImpl.skipToGroupEnd()
			}
		}
	}
}
