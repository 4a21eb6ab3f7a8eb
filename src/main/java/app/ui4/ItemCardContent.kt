/*
 * Emits the body of a content card inside a constraint layout scope, as a two-argument composable
 * lambda whose branch is fixed by which constructor built it. The constructor taking ItemActions
 * sets variant 0. That branch lays out an image, a 56f action button, a status badge and the card
 * details, linked to each other by remembered constraint lambdas. The constructor taking a
 * Composer sets variant 1. That branch draws a blurred or plain header background, a gradient
 * overlay and an action button, then places the body against a horizontal guideline. Both branches
 * share the same skip check, and both end by comparing scope.b with its earlier value to decide
 * whether onCleanup is registered as a side effect.
 */
package app.ui4

import actions.ItemActions
import android.os.Build
import blur.BlurBox
import buttons.ItemButtons
import callbacks.ItemClickCallback
import app.content.card.ContentCardConfig
import app.content5.ContentItem
import content.PlaceholderItem
import details.CardDetails
import gradients.Gradients
import handlers.ClickHandler
import headers.HeroContent
import java.util.Arrays
import layouts.ScopedContent
import media.RemoteImages
import nodes.NodeUpdates
import palette.ColorLocals
import palette.Colors
import rendering.ImageStyle
import settings.AppSettings
import settings.Palette
import settings.PaletteLocals
import settings.SettingsLocals
import theme.Tokens
import widgets.CardWidgets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Every field is set once by one of the two constructors and is only read afterwards by invoke on
 * each recomposition.
 */
class ItemCardContent : kotlin.jvm.internal.n_2, functions.ComposableInvoker2 {
    /**
     * Always 0 or 1, depending on which constructor ran. invoke sends 0 to the image layout and
     * any other value to the header-and-guideline layout.
     */
    @JvmField val variant: Int
    @JvmField val resultState: MutableState
    @JvmField val scope: k3.h_2
    @JvmField val onCleanup: Function0<*>
    @JvmField val config: ContentCardConfig
    @JvmField val item: ContentItem
    /**
     * Read as changed-flag bits. Variant 0 masks it with 0x70000 for CardDetails.content, and
     * variant 1 tests its 0x70000 and 0x30000 bits to decide whether the click handler is rebuilt.
     */
    @JvmField val newsType: Int
    /**
     * Typed Any because the two constructors store different kinds of object here. Variant 0 casts
     * it to ItemActions for the button callback, and variant 1 uses it in the click-change test.
     */
    @JvmField val options: Any
    @JvmField val onClick: Function0<*>
    @JvmField val title: String?
    @JvmField val description: String?

    constructor(
        resultState: MutableState,
        scope: k3.h_2,
        onCleanup: Function0<*>,
        config: ContentCardConfig,
        item: ContentItem,
        newsType: Int,
        options: Composer,
        onClick: Function0<*>,
        title: String?,
        description: String?,
    ) : super(2) {
        // This constructor takes options as Composer and picks the image card. Its argument order
        // differs from the other constructor, so callers have to match the parameter list.
        this.variant = 1
        this.resultState = resultState
        this.scope = scope
        this.onCleanup = onCleanup
        this.config = config
        this.item = item
        this.newsType = newsType
        this.options = options
        this.onClick = onClick
        this.title = title
        this.description = description
    }

    constructor(
        resultState: MutableState,
        scope: k3.h_2,
        onCleanup: Function0<*>,
        config: ContentCardConfig,
        item: ContentItem,
        title: String?,
        description: String?,
        onClick: Function0<*>,
        newsType: Int,
        options: ItemActions,
    ) : super(2) {
        // This constructor takes options as ItemActions and picks the hero card. In that branch,
        // options is later cast to app.dispatch.ComposerImpl.
        this.variant = 0
        this.resultState = resultState
        this.scope = scope
        this.onCleanup = onCleanup
        this.config = config
        this.item = item
        this.title = title
        this.description = description
        this.onClick = onClick
        this.newsType = newsType
        this.options = options
    }

    /**
     * Always returns Unit. composerArg must be an app.dispatch.ComposerImpl and changed must be a
     * Number, or the casts fail; a null changed fails its cast as well.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                // Only the two lowest bits are kept. For example, changed = 6 gives 6 and 3 = 2,
                // the one value that allows a skip; changed = 7 gives 3, so the body always runs.
                val flags = (changed as Number).toInt() and 3
                if (flags == 2) {
                    val composer = composerArg as app.dispatch.ComposerImpl
                    // Nothing changed, skip to the end of the group
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Runs on every pass that is not skipped, before any layout is emitted, so
                // resultState is written even when nothing below changes.
                resultState.setValue(Unit)
                val scope = this.scope
                // scope.b is read before scope.e() so the end of the pass can compare against it.
                // Only a difference leads to onCleanup being passed to ComposerUtils.sideEffect.
                val old_count = scope.b
                scope.e()
                val composer = composerArg as app.dispatch.ComposerImpl
                // Every startReplaceGroup in this branch is matched by an endReplaceGroup. The
                // integer keys must stay the same across passes so that remembered values are
                // found in the same slots later.
                composer.startReplaceGroup(961676215)
                val refs = scope.d().e as k3.h_2
                // The first four results of refs.c() are bound in call order as image, content,
                // status and button. Reordering these calls would change which element each
                // constraint points at.
                val imageRef = refs.c()
                val contentRef = refs.c()
                val statusRef = refs.c()
                val buttonRef = refs.c()
                refs.c()
                composer.consume(SettingsLocals.local) as AppSettings
                composer.startReplaceGroup(-1354448152)
                val config = this.config
                val showHeader = config.showHeader
                val onClick = this.onClick
                val modifierCompanion = ui.EmptyModifier.INSTANCE
                val empty = runtime.ComposerCompanion.Empty
                // With showHeader false, the image, the action button and the status badge are all
                // left out. Only the content block below is emitted, and it is still linked to
                // imageRef.
                if (showHeader) {
                    val item = this.item
                    val imageUrl = item.imageUrl()
                    val imageStyle = ImageStyle()
                    val alignment = ui.Alignments.p
                    val aspectModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.78f)
                    composer.startReplaceGroup(-1354436874)
                    // The image constraint lambda is rebuilt only when changedContent is true or
                    // the slot still holds the Empty sentinel on first composition. Otherwise the
                    // remembered instance is reused across passes.
                    val changedContent = composer.f(contentRef)
                    var imageConstraints = composer.rememberedValue()
                    if (changedContent || imageConstraints === empty) {
                        imageConstraints = LinkConstraints(contentRef, 0)
                        composer.updateRememberedValue(imageConstraints)
                    }
                    val function = imageConstraints as Function1<*, *>
                    composer.endReplaceGroup()
                    RemoteImages.image(
                        imageUrl,
                        androidx.compose.foundation.a_2.b(
                            k3.h_2.b(aspectModifier, imageRef, function),
                            Color.f,
                            Tokens.shapes(composer).image
                        ),
                        imageStyle, null, null, alignment, false, false, false, 0.0f,
                        null, null, null, null, null, composer, 196608, 524248
                    )
                    composer.startReplaceGroup(-1354417584)
                    val changedImage = composer.f(imageRef)
                    var buttonConstraints = composer.rememberedValue()
                    // Same remember pattern, keyed on imageRef. LinkConstraints gets tag 1 here,
                    // while the image uses 0 and the content uses 2, so one class serves all three
                    // placements.
                    if (changedImage || buttonConstraints === empty) {
                        buttonConstraints = LinkConstraints(imageRef, 1)
                        composer.updateRememberedValue(buttonConstraints)
                    }
                    val function1 = buttonConstraints as Function1<*, *>
                    composer.endReplaceGroup()
                    val buttonModifier = k3.h_2.b(modifierCompanion, buttonRef, function1)
                    // The same 56f value is given to both nested size calls wrapped around
                    // buttonModifier.
                    val size = 56f
                    val sizedModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.l(buttonModifier, size), size
                    )
                    val actions = options as ItemActions
                    // The button's callback is built from this card's onClick, the ItemActions
                    // held in options, and the item itself.
                    ItemButtons.actionButton(sizedModifier, item, ItemClickCallback(onClick, actions, item, 1), composer, 64)
                    val spacing = Tokens.dimens(composer).spacing
                    composer.startReplaceGroup(-1354398413)
                    // `or` on Booleans does not short-circuit, so all three calls run on every
                    // pass. This keeps the call sequence identical whether or not an earlier call
                    // returns true.
                    val changedAll = composer.f(imageRef) or composer.c(spacing) or composer.f(contentRef)
                    var statusConstraints = composer.rememberedValue()
                    if (changedAll || statusConstraints === empty) {
                        statusConstraints = OffsetConstraints(imageRef, spacing, contentRef, 0)
                        composer.updateRememberedValue(statusConstraints)
                    }
                    val function2 = statusConstraints as Function1<*, *>
                    composer.endReplaceGroup()
                    val statusModifier = k3.h_2.b(modifierCompanion, statusRef, function2)
                    // A PlaceholderItem gets a badge with enabled = false; any other ContentItem
                    // gets true.
                    val enabled = item !is PlaceholderItem
                    val badgeShape = Tokens.badgeShape(config.cornerStyle, composer)
                    val paletteLocal = PaletteLocals.local
                    // The Palette local is consumed twice, once for accent and once for surface,
                    // and both reads go through the same composer.
                    val accent = (composer.consume(paletteLocal) as Palette).accent
                    val surface = (composer.consume(paletteLocal) as Palette).surface
                    CardWidgets.statusBadge(this.item, statusModifier, enabled, accent, surface, badgeShape, composer, 8, 0)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1354377538)
                val changedImage = composer.f(imageRef)
                var contentConstraints = composer.rememberedValue()
                if (changedImage || contentConstraints === empty) {
                    contentConstraints = LinkConstraints(imageRef, 2)
                    composer.updateRememberedValue(contentConstraints)
                }
                val function = contentConstraints as Function1<*, *>
                composer.endReplaceGroup()
                val contentModifier = k3.h_2.b(modifierCompanion, contentRef, function)
                val titleStyle = config.titleStyle
                // Only bits 16 to 18 of newsType pass through. For example, 0x12345 and 0x70000
                // gives 0x10000.
                val changedFlags = this.newsType and 0x70000
                // The content block receives this card's title, description, config, titleStyle
                // and onClick. The three true flags and two false flags are fixed positional
                // values for this layout.
                CardDetails.content(
                    contentModifier, this.item, this.title, this.description, config, titleStyle,
                    true, true, true, false, false, null, 0L, 0L, onClick, composer,
                    115114048, changedFlags, 32256
                )
                composer.endReplaceGroup()
                // Helpers changed during this pass
                if (scope.b != old_count) {
                    app.dispatch.ComposerUtils.sideEffect(onCleanup, composer)
                }
                return Unit
            }

            else -> {
                val flags = (changed as Number).toInt() and 3
                if (flags == 2) {
                    val composer = composerArg as app.dispatch.ComposerImpl
                    // Nothing changed, skip to the end of the group
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                resultState.setValue(Unit)
                val scope = this.scope
                val old_count = scope.b
                scope.e()
                val composer = composerArg as app.dispatch.ComposerImpl
                // Opens the same way as variant 0: skip check, resultState write and scope.b
                // snapshot. The group key differs from variant 0's, so the remembered slots of the
                // two layouts are told apart.
                composer.startReplaceGroup(-140253635)
                val refs = scope.d().e as k3.h_2
                // Bound in call order as background, gradient, content and button.
                val backgroundRef = refs.c()
                val gradientRef = refs.c()
                val contentRef = refs.c()
                val buttonRef = refs.c()
                refs.c()
                val config = this.config
                val showHeader = config.showHeader
                val darkTheme = config.darkTheme
                // showHeader true gives 0.4875f and false gives 0.0f. The same value goes to
                // BlurBox.draw and to the guideline percent further down.
                val guidelineFraction: Float
                if (showHeader) {
                    guidelineFraction = 0.4875f
                } else {
                    guidelineFraction = 0.0f
                }
                composer.consume(SettingsLocals.local) as AppSettings
                composer.startReplaceGroup(965312081)
                if (config.showHeader) {
                    val item = this.item
                    // headerContent is built once per pass and drawn by whichever background path
                    // runs: it is either passed to BlurBox or invoked inside the Box node.
                    val headerContent = i1.d_2.c(217563895, HeroContent(2, item), composer)
                    // Blur needs both config.blurBackground and API level 31 or newer. On older
                    // devices the plain Box path runs even when blur is requested.
                    val useBlur = config.blurBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    val modifierCompanion = ui.EmptyModifier.INSTANCE
                    val empty = runtime.ComposerCompanion.Empty
                    if (useBlur) {
                        composer.startReplaceGroup(-139337741)
                        composer.startReplaceGroup(965342535)
                        var backgroundConstraints = composer.rememberedValue()
                        // These constraints have no key other than their slot. A FixedConstraints
                        // value is stored only on first composition and kept after that.
                        if (backgroundConstraints === empty) {
                            backgroundConstraints = FixedConstraints.blurredBackground
                            composer.updateRememberedValue(backgroundConstraints)
                        }
                        val function = backgroundConstraints as Function1<*, *>
                        composer.endReplaceGroup()
                        BlurBox.draw(
                            k3.h_2.b(modifierCompanion, backgroundRef, function),
                            guidelineFraction, 0.0f, 0.0f, null, null, headerContent, composer, 12582912
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-138710673)
                        composer.startReplaceGroup(965360903)
                        var backgroundConstraints = composer.rememberedValue()
                        if (backgroundConstraints === empty) {
                            backgroundConstraints = FixedConstraints.plainBackground
                            composer.updateRememberedValue(backgroundConstraints)
                        }
                        val function = backgroundConstraints as Function1<*, *>
                        composer.endReplaceGroup()
                        val boxModifier = k3.h_2.b(modifierCompanion, backgroundRef, function)
                        // Box layout node holding the header content
                        val measurePolicy = e0.o_2.e(ui.Alignments.d, false)
                        val keyHash = composer.P
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ui.ComposedModifiers.materialize(composer, boxModifier)
                        val constructor = node.ComposeUiNodeSetters.nodeConstructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.d0()
                        }
                        app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                        app.dispatch.ComposerUtils.updateNode(composer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                        val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                        // The key hash setter runs only on insertion or when the remembered value
                        // differs from composer.P; otherwise it is skipped.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                        headerContent.invoke(androidx.compose.foundation.layout.b_2.a, composer, 54)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(965378603)
                    var gradientConstraints = composer.rememberedValue()
                    if (gradientConstraints === empty) {
                        gradientConstraints = FixedConstraints.gradient
                        composer.updateRememberedValue(gradientConstraints)
                    }
                    val function = gradientConstraints as Function1<*, *>
                    composer.endReplaceGroup()
                    val gradientModifier = k3.h_2.b(modifierCompanion, gradientRef, function)
                    val brush: Brush
                    // The blur path builds its own two-stop vertical gradient, while the plain
                    // path takes CardWidgets.scrimBrush(darkTheme).
                    if (useBlur) {
                        val end = 1.0f
                        val start = 0.0f
                        // Dark theme goes from Color.b(0.0f, black) at stop 0 to Color.b(1.0f,
                        // black) at stop 1. Light theme uses the same two stops with
                        // Colors.scrimBase instead of black.
                        val colorStops = when (darkTheme) {
                            true -> {
                                val black = Color.b
                                arrayOf(
                                    Pair(start, Color(Color.b(0.0f, black))),
                                    Pair(end, Color(Color.b(1.0f, black)))
                                )
                            }

                            false -> {
                                val base = Colors.scrimBase
                                arrayOf(
                                    Pair(start, Color(Color.b(0.0f, base))),
                                    Pair(end, Color(Color.b(1.0f, base)))
                                )
                            }
                        }
                        // Arrays.copyOf with the array's own size passes a copy of both pairs as
                        // the vararg stops.
                        brush = Gradients.vertical(Arrays.copyOf(colorStops, colorStops.size))
                    } else {
                        brush = CardWidgets.scrimBrush(darkTheme)
                    }
                    e0.o_2.a(androidx.compose.foundation.a_2.a(gradientModifier, brush), composer, 0)
                    composer.startReplaceGroup(965403154)
                    val changedBackground = composer.f(backgroundRef)
                    var buttonConstraints = composer.rememberedValue()
                    if (changedBackground || buttonConstraints === empty) {
                        // Tag 5 links the button to backgroundRef. The lambda is rebuilt only when
                        // changedBackground is true or the slot is Empty.
                        buttonConstraints = LinkConstraints(backgroundRef, 5)
                        composer.updateRememberedValue(buttonConstraints)
                    }
                    val function1 = buttonConstraints as Function1<*, *>
                    composer.endReplaceGroup()
                    val buttonModifier = k3.h_2.b(modifierCompanion, buttonRef, function1)
                    val size = 56f
                    val sizedModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.l(buttonModifier, size), size
                    )
                    composer.startReplaceGroup(965412108)
                    val changedFlags = this.newsType
                    val onClick = this.onClick
                    // && binds before ||. For newsType 0x20000, the xor gives 0x10000, which is
                    // not above 131072, but 0x20000 and 0x30000 equals 131072, so clickChanged is
                    // true. For newsType 0x50000 the left side is 0x60000 = 393216, and for 0 it
                    // is 196608; in both cases the result depends on the f(onClick) call.
                    val clickChanged = ((0x70000 and changedFlags) xor 0x30000) > 131072 &&
                        (options as app.dispatch.ComposerImpl).f(onClick) || (changedFlags and 0x30000) == 131072
                    var clickHandler = composer.rememberedValue()
                    if (clickChanged || clickHandler === empty) {
                        // A new ClickHandler(3, onClick) replaces the remembered one only when
                        // clickChanged is true or the slot is Empty.
                        clickHandler = ClickHandler(3, onClick)
                        composer.updateRememberedValue(clickHandler)
                    }
                    val function2 = clickHandler as Function0<*>
                    composer.endReplaceGroup()
                    // Unlike variant 0, the button here gets a plain Function0 from ClickHandler
                    // rather than an ItemClickCallback carrying actions.
                    ItemButtons.actionButton(sizedModifier, item, function2, composer, 64)
                }
                composer.endReplaceGroup()
                // Horizontal guideline at the header's fraction of the height
                val guidelineId: Int = scope.d++
                val reference = k3.m_2(guidelineId)
                val guideline = scope.a(reference)
                // The guideline is described by string keys: type set to hGuideline, and percent
                // set to guidelineFraction, which is 0.0f when the header is hidden.
                guideline.B("type", "hGuideline")
                guideline.A("percent", guidelineFraction)
                // scope.f receives 8 and then the fraction's hash, so a different
                // guidelineFraction changes what scope receives.
                scope.f(8)
                scope.f(guidelineFraction.hashCode())
                // The anchor wraps the same id and reference as the guideline, and CardBody
                // receives it together with contentRef, the item, the texts and the config.
                val guidelineAnchor = ConstraintLayoutBaseScope.HorizontalAnchor(guidelineId, 0, reference)
                val bodyConfig = this.config
                val item = this.item
                val title = this.title
                val description = this.description
                val body = i1.d_2.c(
                    -1214812772,
                    CardBody(contentRef, guidelineAnchor, item, title, description, bodyConfig, 0),
                    composer
                )
                // With provideLocals set, the body is wrapped in ScopedContent and run under the
                // colour locals from ColorLocals.provided(darkTheme). Otherwise body is invoked
                // directly with scope.
                if (config.provideLocals) {
                    composer.startReplaceGroup(-135798316)
                    // Arrays.copyOf with length 4 always yields four entries: a longer array is
                    // cut to its first four, and a shorter one is padded with null.
                    app.dispatch.ComposerUtils.b(
                        Arrays.copyOf(ColorLocals.provided(darkTheme, composer), 4),
                        i1.d_2.c(-1761869286, ScopedContent(2, body, scope), composer),
                        composer,
                        56
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(965458728)
                    body.invoke(scope, composer, 56)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // Helpers changed during this pass
                if (scope.b != old_count) {
                    app.dispatch.ComposerUtils.sideEffect(onCleanup, composer)
                }
                return Unit
            }
        }
    }
}
