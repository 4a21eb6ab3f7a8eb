package app.placeholder

import app.dispatch.c1_2
import app.dispatch.q_2
import app.dispatch.x0_2

import k20.m_2

import layout.f0_2
import layout.j1_2

import m1.l

import t1.i_2
import t1.r0
import t1.s_2

import app.anim.j0_2
import app.anim.p1_2
import app.anim.s1_2
import app.anim.z_2

class PlaceholderCrossfadeModifier(
  val placeholderContent: m_2,
  val content: m_2,
  val placeholderConfig: AppComponent,
  val showPlaceholder: Boolean,
  val sizeKey: Long,
  val contentScale: r0,
) : m_2 {
  /**
   * Builds a draw modifier that crossfades content and placeholder. A single transition drives
   * both, keyed on showPlaceholder.
   */
  override fun invoke(
    receiver: Any?,
    composerArg: Any?,
    changed: Any?,
  ): Any? {
    val modifier = receiver as l
    val composer = composerArg as q_2
    composer.R(-1214629560)

    // Remembered holders for the last drawn size, layout direction and outline.
    composer.R(804161266)
    // Each holder is created once per composition slot and then reused. The draw lambda can
    // therefore read values written while drawing the previous frame.
    var lastSizeValue = composer.G()
    val empty = a1.l.a
    if (lastSizeValue === empty) {
      lastSizeValue = j1_2()
      composer.a0(lastSizeValue)
    }
    val lastSize = lastSizeValue as j1_2
    composer.p(false)

    composer.R(804161321)
    var lastLayoutDirectionValue = composer.G()
    if (lastLayoutDirectionValue === empty) {
      lastLayoutDirectionValue = j1_2()
      composer.a0(lastLayoutDirectionValue)
    }
    val lastLayoutDirection = lastLayoutDirectionValue as j1_2
    composer.p(false)

    composer.R(804161379)
    var lastOutlineValue = composer.G()
    if (lastOutlineValue === empty) {
      lastOutlineValue = j1_2()
      composer.a0(lastOutlineValue)
    }
    val lastOutline = lastOutlineValue as j1_2
    composer.p(false)

    composer.R(804161492)
    var highlightProgressValue = composer.G()
    if (highlightProgressValue === empty) {
      highlightProgressValue = a1.d_2.L(0.0f, x0_2.q)
      composer.a0(highlightProgressValue)
    }
    val highlightProgress = highlightProgressValue as c1_2
    composer.p(false)

    composer.R(804161591)
    var transitionStateValue = composer.G()
    if (transitionStateValue === empty) {
      transitionStateValue = j0_2(showPlaceholder)
      composer.a0(transitionStateValue)
    }
    val transitionState = transitionStateValue as j0_2
    composer.p(false)
    // The target is reset to showPlaceholder on every recomposition. Flipping the flag starts the
    // crossfade without recreating the transition state.
    transitionState.k.setValue(showPlaceholder)

    val transition = p1_2.c(transitionState, "placeholder_crossfade", composer, 48)

    // Placeholder alpha: 1 while the placeholder is shown, 0 otherwise.
    composer.R(-1338768149)
    val floatConverter = s1_2.a
    composer.R(-142660079)
    val currentState = transition.a
    val targetState = transition.d
    val placeholderInitialVisible = currentState.L0() as Boolean
    composer.R(-2085173843)
    val placeholderInitialAlpha = if (placeholderInitialVisible) 1.0f else 0.0f
    composer.p(false)
    val placeholderTargetVisible = targetState.getValue() as Boolean
    composer.R(-2085173843)
    val placeholderTargetAlpha = if (placeholderTargetVisible) 1.0f else 0.0f
    composer.p(false)
    val placeholderSegment = transition.f()
    val placeholderAlpha =
        p1_2.b(
            transition,
            placeholderInitialAlpha,
            placeholderTargetAlpha,
            placeholderContent.invoke(placeholderSegment, composer, 0) as z_2,
            floatConverter,
            composer,
            196608,
        )
    composer.p(false)
    composer.p(false)

    // Content alpha: the inverse of the placeholder alpha.
    composer.R(-1338768149)
    composer.R(-142660079)
    val contentInitialVisible = transition.a.L0() as Boolean
    composer.R(992792551)
    // Content alpha mirrors placeholder alpha. At rest exactly one of them is 1, for example
    // showPlaceholder true gives placeholder 1 and content 0.
    val contentInitialAlpha = if (contentInitialVisible) 0.0f else 1.0f
    composer.p(false)
    val contentTargetVisible = targetState.getValue() as Boolean
    composer.R(992792551)
    val contentTargetAlpha = if (contentTargetVisible) 0.0f else 1.0f
    composer.p(false)
    val contentSegment = transition.f()
    val contentAlpha =
        p1_2.b(
            transition,
            contentInitialAlpha,
            contentTargetAlpha,
            content.invoke(contentSegment, composer, 0) as z_2,
            floatConverter,
            composer,
            196608,
        )
    composer.p(false)
    composer.p(false)

    val animationSpec = placeholderConfig.animationSpec
    composer.R(804162378)
    // The highlight value is refreshed only while the placeholder is shown or still fading out,
    // meaning alpha at least 0.01. Once it has faded, highlightProgress keeps its last value. The
    // threshold matches the draw cutoff below.
    if (showPlaceholder || (placeholderAlpha.getValue() as Number).toFloat() >= 0.01f) {
      highlightProgress.setValue(
          (z.d_2.g(z.d_2.p(1, composer), 0.0f, 1.0f, animationSpec, composer, 4536, 8).n.getValue() as Number).toFloat(),
      )
    }
    composer.p(false)

    composer.R(804162715)
    var paintValue = composer.G()
    if (paintValue === empty) {
      paintValue = s_2.f()
      composer.a0(paintValue)
    }
    val paint = paintValue as i_2
    composer.p(false)

    composer.R(804162740)
    // The draw modifier is rebuilt only when sizeKey, contentScale or placeholderConfig change.
    // Alphas and highlight progress are read inside the lambda at draw time, so they are not keys.
    val colorChanged = composer.e(sizeKey)
    val invalid = colorChanged or composer.f(contentScale) or composer.f(placeholderConfig)
    var drawModifierValue = composer.G()
    if (invalid || drawModifierValue === empty) {
      drawModifierValue =
          androidx.compose.ui.draw.a_2.b(modifier) { o: Any? ->
            val scope = o as f0_2

            // Content, faded out through a layer while the crossfade runs.
            val contentAlphaValue = (contentAlpha.getValue() as Number).toFloat()
            // Below 0.01 the content is skipped. Between 0.01 and 0.99 it is drawn into a layer
            // with the paint alpha, for example 0.5. Above 0.99 it is drawn directly, with no
            // layer.
            if (0.01f <= contentAlphaValue && contentAlphaValue <= 0.99f) {
              paint.c((contentAlpha.getValue() as Number).toFloat())
              val drawScope = scope.d
              val canvas = drawScope.e.w()
              canvas.l(ph.o_2.b(0L, drawScope.h()), paint)
              scope.a()
              // Closes the layer opened above. It must run after scope.a() so the content is
              // composited with the paint alpha.
              canvas.q()
            } else if ((contentAlpha.getValue() as Number).toFloat() >= 0.99f) {
              scope.a()
            }

            // Placeholder on top, keeping the outline it was last drawn with.
            val placeholderAlphaValue = (placeholderAlpha.getValue() as Number).toFloat()
            // The same thresholds apply to the placeholder. It is drawn after the content, so it
            // sits on top.
            if (0.01f <= placeholderAlphaValue && placeholderAlphaValue <= 0.99f) {
              paint.c((placeholderAlpha.getValue() as Number).toFloat())
              val drawScope = scope.d
              val canvas = drawScope.e.w()
              canvas.l(ph.o_2.b(0L, drawScope.h()), paint)
              // The returned outline is stored so the next frame receives it, together with the
              // previous layout direction and size.
              lastOutline.a =
                  com.bumptech.glide.d_2.U(
                      scope,
                      contentScale,
                      sizeKey,
                      placeholderConfig,
                      (highlightProgress.getValue() as Number).toFloat(),
                      lastOutline.a as t1.j0_2?,
                      lastLayoutDirection.a as e3.j_2?,
                      lastSize.a as s1.e_2?,
                  )
              canvas.q()
            } else if ((placeholderAlpha.getValue() as Number).toFloat() >= 0.99f) {
              lastOutline.a =
                  com.bumptech.glide.d_2.U(
                      scope,
                      contentScale,
                      sizeKey,
                      placeholderConfig,
                      (highlightProgress.getValue() as Number).toFloat(),
                      lastOutline.a as t1.j0_2?,
                      lastLayoutDirection.a as e3.j_2?,
                      lastSize.a as s1.e_2?,
                  )
            }

            // These are recorded after the placeholder call on purpose. That call must see the
            // previous frame's size and direction, not the ones being drawn now.
            val size = scope.d.h()
            lastSize.a = s1.e_2(size)
            lastLayoutDirection.a = scope.getLayoutDirection()
            w10.g0_2.a
          }
      composer.a0(drawModifierValue)
    }
    val drawModifier = drawModifierValue as l
    composer.p(false)
    composer.p(false)
    return drawModifier
  }
}
