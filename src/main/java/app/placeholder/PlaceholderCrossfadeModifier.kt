/*
 * Builds a Compose draw modifier that crossfades between a node's own content and a placeholder
 * shape with an animated highlight, driven by a Boolean transition on showPlaceholder. invoke
 * remembers holders for the last drawn size, layout direction and outline, plus the highlight
 * progress, the transition state and a Paint. It then builds two float animations whose specs come
 * from invoking placeholderContent and content with the transition segment. The drawWithContent
 * lambda reads those alphas only at draw time. Every startReplaceableGroup must be matched by an
 * endReplaceableGroup in the same order, so groups must stay paired whenever code is added or
 * removed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection

import app.dispatch.callComposable
import app.dispatch.ComposerImpl

import k20.m_2


import t1.s_2
import a1.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight

/**
 * Holds the inputs for one application of the crossfade; placeholderContent and content are
 * invoked only to obtain animation specs, never to draw anything themselves.
 */
class PlaceholderCrossfadeModifier(
  val placeholderContent: m_2,
  val content: m_2,
  val placeholderConfig: PlaceholderHighlight,
  val showPlaceholder: Boolean,
  val color: Long,
  val shape: Shape,
) : m_2 {
  /**
   * Runs inside composition: receiver must be a Modifier and composerArg a ComposerImpl, or the
   * casts throw ClassCastException; the result is the draw modifier chained onto the receiver.
   */
  override fun invoke(
    receiver: Any?,
    composerArg: Any?,
    changed: Any?,
  ): Any? {
    val modifier = receiver as Modifier
    val composer = composerArg as ComposerImpl
    // Outer group closed just before the return; every early exit added between must close it too.
    composer.startReplaceableGroup(-1214629560)

    // Remembered holders for the last drawn size, layout direction and outline.
    composer.startReplaceableGroup(804161266)
    // rememberedValue returns the Empty sentinel only on the first composition at this slot, so
    // the Ref is created once and the same instance is returned on every recomposition.
    var lastSizeValue = composer.rememberedValue()
    val empty = runtime.ComposerCompanion.Empty
    if (lastSizeValue === empty) {
      lastSizeValue = Ref<Any?>()
      composer.updateRememberedValue(lastSizeValue)
    }
    val lastSize = lastSizeValue as Ref<Any?>
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804161321)
    var lastLayoutDirectionValue = composer.rememberedValue()
    if (lastLayoutDirectionValue === empty) {
      lastLayoutDirectionValue = Ref<Any?>()
      composer.updateRememberedValue(lastLayoutDirectionValue)
    }
    val lastLayoutDirection = lastLayoutDirectionValue as Ref<Any?>
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804161379)
    var lastOutlineValue = composer.rememberedValue()
    if (lastOutlineValue === empty) {
      lastOutlineValue = Ref<Any?>()
      composer.updateRememberedValue(lastOutlineValue)
    }
    val lastOutline = lastOutlineValue as Ref<Any?>
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804161492)
    var highlightProgressValue = composer.rememberedValue()
    if (highlightProgressValue === empty) {
      // Highlight progress starts at 0 and is only written while the placeholder is showing or
      // still fading.
      highlightProgressValue = mutableStateOf<Any?>(0.0f, x0_2.q)
      composer.updateRememberedValue(highlightProgressValue)
    }
    val highlightProgress = highlightProgressValue as MutableState<Any?>
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804161591)
    var transitionStateValue = composer.rememberedValue()
    if (transitionStateValue === empty) {
      // The initial state is taken from the first composition's showPlaceholder, so a node that
      // starts with the placeholder shows it at full alpha without animating in.
      transitionStateValue = MutableTransitionState(showPlaceholder)
      composer.updateRememberedValue(transitionStateValue)
    }
    val transitionState = transitionStateValue as MutableTransitionState<Boolean>
    composer.endReplaceableGroup()
    // Written on every composition; the transition animates only when this target differs from its
    // current state.
    transitionState.targetState = showPlaceholder

    val transition = callComposable(composer) { updateTransition(transitionState, "placeholder_crossfade") }

    // Placeholder alpha: 1 while the placeholder is shown, 0 otherwise.
    composer.startReplaceableGroup(-1338768149)
    val floatConverter = Float.VectorConverter
    composer.startReplaceableGroup(-142660079)
    val placeholderInitialVisible = transition.currentState
    composer.startReplaceableGroup(-2085173843)
    // For a change from hidden to shown, currentState is false and targetState true, so the
    // placeholder animates from 0 to 1.
    val placeholderInitialAlpha = if (placeholderInitialVisible) 1.0f else 0.0f
    composer.endReplaceableGroup()
    val placeholderTargetVisible = transition.targetState
    composer.startReplaceableGroup(-2085173843)
    val placeholderTargetAlpha = if (placeholderTargetVisible) 1.0f else 0.0f
    composer.endReplaceableGroup()
    val placeholderSegment = transition.segment
    val placeholderAlpha =
        callComposable(composer) {
          transition.createTransitionAnimation(
              placeholderInitialAlpha,
              placeholderTargetAlpha,
              placeholderContent.invoke(placeholderSegment, composer, 0) as FiniteAnimationSpec<Float>,
              floatConverter,
              "placeholder_fade",
          )
        }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    // Content alpha: the inverse of the placeholder alpha.
    composer.startReplaceableGroup(-1338768149)
    composer.startReplaceableGroup(-142660079)
    val contentInitialVisible = transition.currentState
    composer.startReplaceableGroup(992792551)
    // Only the endpoints are inverted: in-between values follow content's own spec, so placeholder
    // and content alpha add up to 1 only if both specs match.
    val contentInitialAlpha = if (contentInitialVisible) 0.0f else 1.0f
    composer.endReplaceableGroup()
    val contentTargetVisible = transition.targetState
    composer.startReplaceableGroup(992792551)
    val contentTargetAlpha = if (contentTargetVisible) 0.0f else 1.0f
    composer.endReplaceableGroup()
    val contentSegment = transition.segment
    val contentAlpha =
        callComposable(composer) {
          transition.createTransitionAnimation(
              contentInitialAlpha,
              contentTargetAlpha,
              content.invoke(contentSegment, composer, 0) as FiniteAnimationSpec<Float>,
              floatConverter,
              "content_fade",
          )
        }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    val animationSpec = placeholderConfig.animationSpec
    composer.startReplaceableGroup(804162378)
    // Once the placeholder is hidden and its alpha has dropped below 0.01, the infinite transition
    // leaves composition and highlightProgress keeps its last value; animationSpec must be
    // non-null whenever this branch runs, or the !! throws.
    if (showPlaceholder || placeholderAlpha.value >= 0.01f) {
      // Reading value here during composition makes this function recompose on every frame of the
      // infinite animation.
      highlightProgress.value =
          callComposable(composer) { rememberInfiniteTransition().animateFloat(0.0f, 1.0f, animationSpec!!) }.value
    }
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804162715)
    var paintValue = composer.rememberedValue()
    if (paintValue === empty) {
      // One Paint is shared by both layers; its alpha is overwritten before each saveLayer, so the
      // two layers never need separate paints.
      paintValue = s_2.f()
      composer.updateRememberedValue(paintValue)
    }
    val paint = paintValue as Paint
    composer.endReplaceableGroup()

    composer.startReplaceableGroup(804162740)
    // The draw modifier is rebuilt only when color, shape or placeholderConfig change.
    // Alphas and highlight progress are read inside the lambda at draw time, so they are not keys.
    val colorChanged = composer.changed(color)
    // Uses non-short-circuit or so all three changed calls run every time; each one consumes a
    // slot, and skipping any would shift later remembered values.
    val invalid = colorChanged or composer.changed(shape) or composer.changed(placeholderConfig)
    var drawModifierValue = composer.rememberedValue()
    if (invalid || drawModifierValue === empty) {
      drawModifierValue =
          modifier.drawWithContent {
            val scope: ContentDrawScope = this

            // Content, faded out through a layer while the crossfade runs.
            val contentAlphaValue = contentAlpha.value
            // Three cases: below 0.01 the content is not drawn, from 0.01 to 0.99 it goes through
            // a layer at that alpha, and above 0.99 it is drawn directly; for example 0.5 gives a
            // half-transparent layer and 0.995 a plain draw.
            if (0.01f <= contentAlphaValue && contentAlphaValue <= 0.99f) {
              paint.alpha = contentAlpha.value
              val canvas = scope.drawContext.canvas
              // The layer covers the whole node, so any content drawn outside its bounds is
              // clipped while the crossfade runs.
              canvas.saveLayer(Rect(Offset.Zero, scope.size), paint)
              scope.drawContent()
              // Closes the layer opened above. It must run after scope.drawContent() so the content
              // is composited with the paint alpha.
              canvas.restore()
            } else if (contentAlpha.value >= 0.99f) {
              scope.drawContent()
            }

            // Placeholder on top, keeping the outline it was last drawn with.
            val placeholderAlphaValue = placeholderAlpha.value
            // Uses the same three thresholds as the content, so at any single alpha both branches
            // choose the same drawing path.
            if (0.01f <= placeholderAlphaValue && placeholderAlphaValue <= 0.99f) {
              paint.alpha = placeholderAlpha.value
              val canvas = scope.drawContext.canvas
              canvas.saveLayer(Rect(Offset.Zero, scope.size), paint)
              // drawPlaceholder receives the previous outline, layout direction and size, and its
              // returned outline is kept for the next frame.
              lastOutline.value =
                  scope.drawPlaceholder(
                      shape,
                      color,
                      placeholderConfig,
                      highlightProgress.value as Float,
                      lastOutline.value as Outline?,
                      lastLayoutDirection.value as LayoutDirection?,
                      lastSize.value as Size?,
                  )
              canvas.restore()
            } else if (placeholderAlpha.value >= 0.99f) {
              lastOutline.value =
                  scope.drawPlaceholder(
                      shape,
                      color,
                      placeholderConfig,
                      highlightProgress.value as Float,
                      lastOutline.value as Outline?,
                      lastLayoutDirection.value as LayoutDirection?,
                      lastSize.value as Size?,
                  )
            }

            // Updated only after both draws, so each drawPlaceholder call sees the previous
            // frame's size and direction, not the current ones.
            lastSize.value = scope.size
            lastLayoutDirection.value = scope.layoutDirection
          }
      composer.updateRememberedValue(drawModifierValue)
    }
    val drawModifier = drawModifierValue as Modifier
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return drawModifier
  }
}
