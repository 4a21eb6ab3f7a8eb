/*
 * Packs eleven Compose bodies into one callable object. The id given at construction picks a
 * branch of invoke, and extra carries that branch's payload, cast to the type the branch expects.
 * Branches 0, 1, 9 and else turn a card config into a border modifier, and branches 3 and 4 return
 * other modifiers. Branches 2, 5, 6 and 7 emit content through the Composer in p2 and read the
 * caller's change flags from p3. Branch 8 reads p1, p2 and p3 as a content id, type and tag list
 * and touches no Composer.
 */
package app.ui3

import app.coroutines.w1_2
import app.dispatch.ComposerImpl
import buttons.ButtonStyle
import cards.AdaptiveCardConfig
import cards.BorderedCardConfig
import cards.FramedCardConfig
import cardstyle.CardBorderStyle
import components.AppButton
import content.ContentImage
import content.ContentType
import design.AppColors
import design.ColorsLocal
import design.Spacing
import design.SpacingLocal
import design.Typography
import design.TypographyLocal
import e0.v_2
import imaging.ImageOptions
import images.RemoteImages
import layers.LayerBlockLambda
import matches.MatchItem
import matchlist.MatchList
import app.navigation9.Navigator
import prompts.Prompt
import routing.ContentRouting
import shapes.AppShapes
import shapes.ShapesLocal
import app.entity.MatchStatus
import strings.Texts
import t1.s_2
import theme.ThemeHelpers
import unnamed.ActionLambda
import app.material.TextComposables
import ui.i0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * id is a val, so one instance always runs the same branch; extra must match that branch's cast or
 * invoke throws ClassCastException.
 */
class ComposeBlockLambda(
    val id: Int,
    val extra: Any
) : k20.m_2<Any?, Any?, Any?, Any?> {
    /**
     * Branches 0, 1, 3, 4, 9 and the else branch return a value built inside a group opened with Q
     * and closed with p(false); the remaining composable branches return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      // Ids outside 0 to 9 all reach the else branch, which needs an AdaptiveCardConfig as extra.
      return when (id) {
          0 -> {
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              // Each modifier-returning branch opens a replace group under its own key and closes
              // it right before returning, which keeps the composer's group stack balanced;
              // leaving the branch between the two calls would leave the group open.
              composerImpl.startReplaceGroup(365487651)
              // The border is built from a width argument of 1 and the resolved color, and its a
              // and b fields then go to am.b_2.y together with the shape.
              val border = android.support.v4.media.session.b_2.F(
                  1,
                  ThemeHelpers.resolveColor(
                      ThemeHelpers.colors(composerImpl).cardBorder,
                      (extra as CardBorderStyle).borderColor,
                      composerImpl
                  )
              )
              // Unlike branches 1, 9 and else, the shape here is fixed at s_2.a and is not
              // resolved from the style.
              val shape = s_2.a
              val width = border.a
              val brush = border.b
              val result = am.b_2.y(ui.EmptyModifier.INSTANCE, width, brush, shape)
              composerImpl.endReplaceGroup()
              result
          }

          1 -> {
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              composerImpl.startReplaceGroup(762011536)
              // This branch takes the default border color straight from ColorsLocal, where
              // branches 0, 9 and else read cardBorder through ThemeHelpers.colors.
              val borderColor = (composerImpl.consume(ColorsLocal.local) as AppColors).border
              val config = extra as BorderedCardConfig
              val border = android.support.v4.media.session.b_2.F(
                  1,
                  ThemeHelpers.resolveColor(borderColor, config.borderColor, composerImpl)
              )
              val shape = ThemeHelpers.resolveShape(config.shape, composerImpl)
              val width = border.a
              val brush = border.b
              val result = am.b_2.y(ui.EmptyModifier.INSTANCE, width, brush, shape)
              composerImpl.endReplaceGroup()
              result
          }

          2 -> {
              val composer = p2 as Composer
              // Worked example: changed = 16 gives 16 and 0x51 = 16, so a skipping composer calls
              // K; changed = 17 gives 17, which fails the test, and the image is composed again.
              val changed = (p3 as Number).toInt()
              // Skip when nothing changed since the last composition
              if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                  composer.K()
              } else {
                  val url = (extra as ContentImage).url()
                  // A fresh ImageOptions is built on every composition that reaches this branch;
                  // it is not remembered.
                  val options = ImageOptions()
                  val alignment = ui.Alignments.p
                  val fill = androidx.compose.foundation.layout.c_2.c
                  val background = Color.f
                  val shapes = ShapesLocal.local
                  RemoteImages.remoteImage(
                      url,
                      androidx.compose.foundation.a_2.b(
                          fill,
                          background,
                          ((composer as ComposerImpl).consume(shapes) as AppShapes).image
                      ),
                      options, null,
                      null, alignment, false, false, false, 0.0f, null, null, null, null, null, composer, 196608, 524248
                  )
              }
              Unit
          }

          3 -> {
              val modifier = p1 as Modifier
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              composerImpl.startReplaceGroup(-270216814)
              // This branch passes the incoming modifier p1 on with extra, where the other
              // modifier branches start from EmptyModifier.
              val result = com.bumptech.glide.RouteBase.x0(modifier, extra as w1_2)
              composerImpl.endReplaceGroup()
              result
          }

          4 -> {
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              composerImpl.startReplaceGroup(418167789)
              // Two groups nest here. The inner one wraps only the remembered block and the outer
              // one wraps the whole branch, so the two endReplaceGroup calls must run in this
              // order.
              composerImpl.startReplaceGroup(-1376938736)
              val state = extra as State<Any?>
              // f runs before rememberedValue on every pass, so the slots are read in the same
              // order each time. The block is built again when f reports true or when the slot is
              // still empty on first composition.
              val changed = composerImpl.f(state)
              var block = composerImpl.rememberedValue()
              // Remembered layer block, rebuilt only when the state changes
              if (changed || block === runtime.ComposerCompanion.Empty) {
                  block = LayerBlockLambda(17, state)
                  composerImpl.updateRememberedValue(block)
              }
              val function = block as Function1<*, *>
              composerImpl.endReplaceGroup()
              // The remembered block goes into the modifier, so a recomposition without a change
              // passes the same function instance.
              val result = androidx.compose.ui.graphics.a_2.a(ui.EmptyModifier.INSTANCE, function)
              composerImpl.endReplaceGroup()
              result
          }

          5 -> {
              val composer = p2 as Composer
              val changed = (p3 as Number).toInt()
              val match = extra as MatchItem
              if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                  composer.K()
              } else {
                  val status = match.status
                  // Only upcoming or live matches with at least one entry render a list; any other
                  // status, or an empty entry list, emits nothing in this pass.
                  if ((status == MatchStatus.UPCOMING || status == MatchStatus.LIVE) && !match.entries.isEmpty()) {
                      val entries = match.entries
                      val fullWidth = androidx.compose.foundation.layout.c_2.c(ui.EmptyModifier.INSTANCE, 1.0f)
                      val spacing = SpacingLocal.local
                      MatchList.render(
                          entries,
                          androidx.compose.foundation.layout.a_2.n(
                              fullWidth, 0.0f, ((composer as ComposerImpl).consume(spacing) as Spacing).medium,
                              0.0f, 0.0f, 13
                          ),
                          true, composer, 392, 0
                      )
                  }
              }
              Unit
          }

          6 -> {
              val insets = p1 as PaddingValues
              val composer = p2 as Composer
              val changed = (p3 as Number).toInt()
              // Mark the insets as changed or unchanged when the caller left it open
              val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as ComposerImpl).f(insets)) 4 else 2) else changed
              // Worked example: with changed = 16 and f false, dirty becomes 18, and 18 and 0x5b =
              // 18, so a skipping composer calls K. With f true, dirty becomes 20, the masked
              // value is 16, and the content is composed again.
              if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                  composer.K()
              } else {
                  val base = ui.EmptyModifier.INSTANCE
                  val padded = androidx.compose.foundation.layout.a_2.i(base, insets)
                      .j(androidx.compose.foundation.layout.c_2.c)
                  val colorsLocal = i0_2.a
                  val composerImpl = composer as ComposerImpl
                  val background = androidx.compose.foundation.a_2.b(
                      padded, (composerImpl.consume(colorsLocal) as v0.g0_2).n, s_2.a
                  )
                  val prompt = extra as Prompt
                  val arrangement = layout.Arrangements.top
                  val alignment = ui.Alignments.start
                  // Two layout nodes are emitted, and the outer one holds both the inner node and
                  // the button. Each follows the same sequence: read the policy, key hash and
                  // locals, start a reusable node, create it when inserting or reuse it otherwise,
                  // then update the measure policy, locals, key hash and modifier.
                  val outerPolicy = v_2.a(arrangement, alignment, composer, 0)
                  val outerKeyHash = composerImpl.P
                  val outerLocals = composerImpl.currentCompositionLocalMap
                  val outerModifier = ui.ComposedModifiers.materialize(composer, background)
                  val createNode = node.ComposeUiNodeSetters.nodeConstructor
                  composerImpl.startReusableNode()
                  if (composerImpl.inserting) {
                      composerImpl.createNode(createNode)
                  } else {
                      composerImpl.d0()
                  }
                  val setMeasurePolicy = node.ComposeUiNodeSetters.setMeasurePolicy
                  app.dispatch.ComposerUtils.updateNode(composer, outerPolicy, setMeasurePolicy)
                  val setLocals = node.ComposeUiNodeSetters.setResolvedCompositionLocals
                  app.dispatch.ComposerUtils.updateNode(composer, outerLocals, setLocals)
                  val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                  // The key hash is written only when the node is new or the remembered value
                  // differs from the current hash, so an unchanged node is not updated on every
                  // recomposition.
                  if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
                      sx.c_2.p(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                  }
                  val setModifier = node.ComposeUiNodeSetters.setModifier
                  app.dispatch.ComposerUtils.updateNode(composer, outerModifier, setModifier)
                  val innerBase = RowScope.a(androidx.compose.foundation.layout.c_2.c(base, 1.0f))
                  val innerPolicy = v_2.a(arrangement, alignment, composer, 0)
                  val innerKeyHash = composerImpl.P
                  val innerLocals = composerImpl.currentCompositionLocalMap
                  val innerModifier = ui.ComposedModifiers.materialize(composer, innerBase)
                  composerImpl.startReusableNode()
                  if (composerImpl.inserting) {
                      composerImpl.createNode(createNode)
                  } else {
                      composerImpl.d0()
                  }
                  app.dispatch.ComposerUtils.updateNode(composer, innerPolicy, setMeasurePolicy)
                  app.dispatch.ComposerUtils.updateNode(composer, innerLocals, setLocals)
                  if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                      sx.c_2.p(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                  }
                  app.dispatch.ComposerUtils.updateNode(composer, innerModifier, setModifier)
                  val text = prompt.message
                  // The prompt message is the only content of the inner node.
                  TextComposables.text(
                      text, null, (composerImpl.consume(colorsLocal) as v0.g0_2).a, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                      composer, 0, 0, 131066
                  )
                  // This endNode closes the inner node, so the button that follows becomes its
                  // sibling inside the outer node; moving it below the button would put the button
                  // inside the inner node.
                  composerImpl.endNode()
                  val fullWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                  val horizontalPadding = 12f
                  val buttonModifier = androidx.compose.foundation.layout.a_2.m(
                      fullWidth, horizontalPadding, 24f, horizontalPadding, 16f
                  )
                  val label = Texts.of("CONFir")
                  val style = ButtonStyle.PRIMARY
                  val containerColor = (composerImpl.consume(colorsLocal) as v0.g0_2).b
                  val contentColor = (composerImpl.consume(colorsLocal) as v0.g0_2).d
                  composerImpl.startReplaceGroup(-1473722016)
                  // The click handler is remembered without a key, so one ActionLambda is created
                  // on first composition and reused afterwards, and AppButton receives the same
                  // instance each time.
                  var onClick = composerImpl.rememberedValue()
                  if (onClick === runtime.ComposerCompanion.Empty) {
                      onClick = ActionLambda(25)
                      composerImpl.updateRememberedValue(onClick)
                  }
                  val function = onClick as Function0<*>
                  composerImpl.endReplaceGroup()
                  AppButton.button(
                      label, buttonModifier, null, false, style, false, null, null, containerColor, contentColor, null,
                      function, composer, 6, 384, 3308
                  )
                  // Closes the outer node opened before the text; with the inner endNode this
                  // balances the two startReusableNode calls.
                  composerImpl.endNode()
              }
              Unit
          }

          7 -> {
              val composer = p2 as Composer
              val changed = (p3 as Number).toInt()
              if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                  composer.K()
              } else {
                  val spacing = SpacingLocal.local
                  val composerImpl = composer as ComposerImpl
                  val horizontalPadding = (composerImpl.consume(spacing) as Spacing).medium
                  val modifier = androidx.compose.foundation.layout.a_2.l(ui.EmptyModifier.INSTANCE, horizontalPadding, 0.0f, 2)
                  // extra must be a String here, and the text is resolved during composition, so
                  // each recomposition resolves it again.
                  val text = Texts.of(extra as String).resolve(composer)
                  val style = (composerImpl.consume(TypographyLocal.local) as Typography).button
                  TextComposables.text(
                      text, modifier, (composerImpl.consume(ColorsLocal.local) as AppColors).primary, 0L, 0L, null, 0L, 0,
                      false, 0, 0, null, style, composer, 0, 0, 65528
                  )
              }
              Unit
          }

          8 -> {
              // This branch does no composing. Number.toLong accepts an Int or a Long id, while a
              // wrong type in any of the three slots throws ClassCastException before routing
              // starts.
              val contentId = (p1 as Number).toLong()
              val contentType = p2 as ContentType
              val contentTags = p3 as List<*>
              ContentRouting.openContent(extra as Navigator, contentId, contentType, contentTags)
              Unit
          }

          9 -> {
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              composerImpl.startReplaceGroup(1108580562)
              val defaultColor = ThemeHelpers.colors(composerImpl).cardBorder
              // Branches 9 and else differ only in group key and config type; both take cardBorder
              // from ThemeHelpers.colors and resolve the shape from the config.
              val config = extra as FramedCardConfig
              val border = android.support.v4.media.session.b_2.F(
                  1,
                  ThemeHelpers.resolveColor(defaultColor, config.borderColor, composerImpl)
              )
              val shape = ThemeHelpers.resolveShape(config.shape, composerImpl)
              val width = border.a
              val brush = border.b
              val result = am.b_2.y(ui.EmptyModifier.INSTANCE, width, brush, shape)
              composerImpl.endReplaceGroup()
              result
          }

          else -> {
              val composer = p2 as Composer
              val composerImpl = composer as ComposerImpl
              composerImpl.startReplaceGroup(858796472)
              val defaultColor = ThemeHelpers.colors(composerImpl).cardBorder
              val config = extra as AdaptiveCardConfig
              val border = android.support.v4.media.session.b_2.F(
                  1,
                  ThemeHelpers.resolveColor(defaultColor, config.borderColor, composerImpl)
              )
              val shape = ThemeHelpers.resolveShape(config.shape, composerImpl)
              val width = border.a
              val brush = border.b
              val result = am.b_2.y(ui.EmptyModifier.INSTANCE, width, brush, shape)
              composerImpl.endReplaceGroup()
              result
          }
      }
    }
}
