/*
 * Builds a composable body whose branch is chosen by index: index 0 lays out a content card in a
 * constraint scope, and any other index calls an animated-visibility composable with the stored
 * arguments. The constructor fields are untyped and are cast inside each branch, so what each
 * field holds depends on index. In the card branch, a background image, thumbnail, optional badge,
 * title and details are placed against three guidelines. Each constraint lambda is cached in the
 * composer's remembered slots and rebuilt only when its inputs are reported changed. The
 * guidelines take their ids from a counter on the scope, and a changed scope value after layout
 * runs the stored callback as a side effect.
 */
package app.ui3

import card.CardParts
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.content5.Photo
import app.content5.Playlist
import content.Video
import image.Images
import modifiers.StyleModifiers
import style.AppColors
import style.AppShapes
import style.AppTypography
import style.ColorsProvider
import style.ShapesProvider
import style.TypographyProvider
import theme.ThemeValues
import thumbnail.Thumbnails
import transform.ImageTransformation
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Each field name joins the two meanings it takes in the two branches, and the casts throw if a
 * caller passes values of the wrong kind for the index. changed holds the caller's flags, which
 * are forwarded after shifting or updating.
 */
class PreviewContent(
    private val stateOrTransition: Any?,
    private val scopeOrVisible: Any?,
    private val onHelpersChangedOrModifier: Any?,
    private val configOrEnter: Any?,
    private val itemOrExit: Any?,
    private val primaryTextOrDisposeCheck: Any?,
    private val secondaryTextOrContent: Any?,
    private val changed: Int,
    private val index: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Only 0 selects the card layout, and every other value falls through to the
        // animated-visibility call.
        when (index) {
            0 -> {
                // card layout: background image, thumbnail, badge, title and details placed by constraints
                val scope = scopeOrVisible as k3.h_2
                val item = itemOrExit as ContentItem
                val config = configOrEnter as ContentItemsCardConfig
                // When the low two bits of changedFlags equal 2 and the composer reports skipping,
                // the whole card is skipped. For example, flags 6 give 6 and 3 = 2, so the skip
                // check runs, while flags 5 give 1 and the body always runs.
                if ((changedFlags and 3) == 2) {
                    val skippingComposer = composer as app.dispatch.ComposerImpl
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return
                    }
                }
                (stateOrTransition as MutableState<Unit>).value = Unit
                // scope.b is read before scope.e() and compared again at the end, and the callback
                // runs only when the two values differ.
                val previousHelpersHashCode = scope.b
                scope.e()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.startReplaceGroup(-311072842)
                val refScope = scope.d().e as k3.h_2
                // Five separate references are taken from refScope.c(): background, thumbnail,
                // title, details and badge. thumbnailRef is a var because the badge branch may
                // point it at the background.
                val backgroundRef = refScope.c()
                var thumbnailRef = refScope.c()
                val titleRef = refScope.c()
                val detailsRef = refScope.c()
                val badgeRef = refScope.c()

                // horizontal guideline, offset from the end
                val bottomOffset = ThemeValues.spacing(composerImpl).large
                // The post-increment gives each guideline the current counter value and advances
                // it. Starting from 3, for example, the bottom, top and end guidelines get 3, 4
                // and 5.
                val bottomId = scope.d++
                val bottomGuideRef = k3.m_2(bottomId)
                val bottomGuideObject = scope.a(bottomGuideRef)
                bottomGuideObject.B("type", "hGuideline")
                bottomGuideObject.A("end", bottomOffset)
                // The fixed number passed to scope.f differs per guideline (9 for bottom, 7 for
                // top, 5 for end), and the offset's hash follows it.
                scope.f(9)
                scope.f(bottomOffset.hashCode())
                val bottomGuide = ConstraintLayoutBaseScope.HorizontalAnchor(bottomId, 0, bottomGuideRef)

                // horizontal guideline, offset from the start
                val topOffset = ThemeValues.spacing(composerImpl).large
                val topId = scope.d++
                val topGuideRef = k3.m_2(topId)
                val topGuideObject = scope.a(topGuideRef)
                topGuideObject.B("type", "hGuideline")
                topGuideObject.A("start", topOffset)
                scope.f(7)
                scope.f(topOffset.hashCode())
                val topGuide = ConstraintLayoutBaseScope.HorizontalAnchor(topId, 0, topGuideRef)

                // vertical guideline, offset from the end
                val endOffset = ThemeValues.spacing(composerImpl).extraLarge
                val endId = scope.d++
                val endGuideRef = k3.m_2(endId)
                val endGuideObject = scope.a(endGuideRef)
                endGuideObject.B("type", "vGuideline")
                endGuideObject.A("end", endOffset)
                scope.f(5)
                scope.f(endOffset.hashCode())
                val endGuide = ConstraintLayoutBaseScope.VerticalAnchor(endId, 0, endGuideRef)

                // This group only reads textColors and fixes offset at 0f, and that offset later
                // serves as a remember key for the background constraints.
                composerImpl.startReplaceGroup(959803759)
                val textColors = config.textColors
                val offset = 0f
                composerImpl.endReplaceGroup()
                // The url is replaced by an empty string when config.showImage is false or when
                // c50.r_2.y0 returns true for the item's url.
                val imageUrl = if (config.showImage && !c50.r_2.y0(item.imageUrl())) item.imageUrl() else ""
                val modifierCompanion = ui.EmptyModifier.INSTANCE
                val imageModifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 0.33f), 1.7777778f
                )
                composerImpl.startReplaceGroup(959818322)
                // The background lambda is rebuilt only when a key check is true or nothing has
                // been remembered yet, and otherwise the cached FillConstraints is reused.
                val backgroundChanged = composerImpl.f(topGuide) or composerImpl.c(offset)
                var backgroundBlock = composerImpl.rememberedValue()
                val empty = runtime.ComposerCompanion.Empty
                if (backgroundChanged || backgroundBlock === empty) {
                    backgroundBlock = FillConstraints(topGuide, offset, 0)
                    composerImpl.updateRememberedValue(backgroundBlock)
                }
                val backgroundConstraints = backgroundBlock as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                val backgroundModifier = k3.h_2.b(imageModifier, backgroundRef, backgroundConstraints)
                val backgroundColor = Color.f
                val defaultShape = t1.s_2.a
                Images.networkImage(
                    imageUrl,
                    StyleModifiers.styled(
                        androidx.compose.foundation.a_2.b(backgroundModifier, backgroundColor, defaultShape),
                        ThemeValues.resolveStyle(config.imageStyle, composerImpl)
                    ),
                    ImageTransformation(), null, null, null, false, false, false, 0.0f, null, null, null, null, null,
                    composerImpl, 0, 524280
                )

                val largeSpacing = ThemeValues.spacing(composerImpl).large
                val mediumSpacing = ThemeValues.spacing(composerImpl).medium
                val smallSpacing = ThemeValues.spacing(composerImpl).small
                // This call's result is discarded. Only the three spacing values read just before
                // it are used below.
                ThemeValues.spacing(composerImpl)
                composerImpl.startReplaceGroup(959842707)
                // The thumbnail's LinkConstraints depends on topGuide, smallSpacing, backgroundRef
                // and largeSpacing, and all four are checked so the cached lambda never keeps a
                // stale value.
                val thumbnailChanged = composerImpl.f(topGuide) or composerImpl.c(smallSpacing) or
                    composerImpl.f(backgroundRef) or composerImpl.c(largeSpacing)
                var thumbnailBlock = composerImpl.rememberedValue()
                if (thumbnailChanged || thumbnailBlock === empty) {
                    thumbnailBlock = LinkConstraints(topGuide, smallSpacing, backgroundRef, largeSpacing, 0)
                    composerImpl.updateRememberedValue(thumbnailBlock)
                }
                val thumbnailConstraints = thumbnailBlock as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                val thumbnailModifier = k3.h_2.b(modifierCompanion, thumbnailRef, thumbnailConstraints)
                val colorsLocal = ColorsProvider.local
                val thumbnailColor = ThemeValues.resolveColor(
                    (composerImpl.consume(colorsLocal) as AppColors).content, config.thumbnailColors, composerImpl
                )
                val thumbnailBackground = ThemeValues.resolveColor(
                    (composerImpl.consume(colorsLocal) as AppColors).container, config.thumbnailBackgroundColors, composerImpl
                )
                val isPhoto = item is Photo
                // The negation is what gets passed to the thumbnail, so a Photo gets false and
                // every other item type gets true.
                val isNotPhoto = !isPhoto
                composerImpl.startReplaceGroup(959859130)
                // A rounded thumbnail takes the card shape from the shapes provider, and otherwise
                // it uses the same shape as the background.
                val shape: Shape =
                    if (config.roundedThumbnail) (composerImpl.consume(ShapesProvider.local) as AppShapes).card else defaultShape
                composerImpl.endReplaceGroup()
                Thumbnails.thumbnail(
                    item, thumbnailModifier, isNotPhoto, thumbnailColor, thumbnailBackground, shape, composerImpl, 8, 0
                )

                composerImpl.startReplaceGroup(959864151)
                if (config.showBadge) {
                    // other item types anchor the badge to the background image instead of the thumbnail
                    if (!isPhoto && item !is Playlist && item !is Video) {
                        thumbnailRef = backgroundRef
                    }
                    composerImpl.startReplaceGroup(959874365)
                    val badgeChanged = composerImpl.f(topGuide) or composerImpl.c(smallSpacing) or
                        composerImpl.f(thumbnailRef) or composerImpl.c(mediumSpacing)
                    var badgeBlock = composerImpl.rememberedValue()
                    if (badgeChanged || badgeBlock === empty) {
                        // The final 1 differs from the 0 used for the thumbnail's LinkConstraints,
                        // so the same class builds a second kind of link for the badge.
                        badgeBlock = LinkConstraints(topGuide, smallSpacing, thumbnailRef, mediumSpacing, 1)
                        composerImpl.updateRememberedValue(badgeBlock)
                    }
                    val badgeConstraints = badgeBlock as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    CardParts.badge(
                        k3.h_2.b(modifierCompanion, badgeRef, badgeConstraints),
                        item.badge(),
                        null,
                        ThemeValues.resolveColor((composerImpl.consume(colorsLocal) as AppColors).accent, textColors, composerImpl),
                        composerImpl,
                        0,
                        4
                    )
                }
                composerImpl.endReplaceGroup()

                composerImpl.startReplaceGroup(959889588)
                // The title depends on six inputs (badge, both spacings, background, end guideline
                // and details), so changing any one of them rebuilds its constraints.
                val titleChanged = composerImpl.f(badgeRef) or composerImpl.c(mediumSpacing) or
                    composerImpl.f(backgroundRef) or composerImpl.c(largeSpacing) or
                    composerImpl.f(endGuide) or composerImpl.f(detailsRef)
                var titleBlock = composerImpl.rememberedValue()
                if (titleChanged || titleBlock === empty) {
                    titleBlock = TitleConstraints(badgeRef, mediumSpacing, backgroundRef, largeSpacing, endGuide, detailsRef)
                    composerImpl.updateRememberedValue(titleBlock)
                }
                val titleConstraints = titleBlock as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                val titleModifier = k3.h_2.b(modifierCompanion, titleRef, titleConstraints)
                val title = item.title()
                val titleColor = ThemeValues.resolveColor(
                    (composerImpl.consume(colorsLocal) as AppColors).content, textColors, composerImpl
                )
                val titleStyle = (composerImpl.consume(TypographyProvider.local) as AppTypography).title
                // The title is drawn with the resolved content colour, the typography's title
                // style, and the fixed numbers given here.
                v0.f4_2.b(
                    title, titleModifier, titleColor, 0L, 0L, d3.f_2(5), 0L, 2, false, 2, 2, null, titleStyle,
                    composerImpl, 0, 27696, 38392
                )

                composerImpl.startReplaceGroup(959911859)
                val detailsChanged = composerImpl.f(backgroundRef) or composerImpl.c(mediumSpacing) or
                    composerImpl.c(largeSpacing) or composerImpl.f(bottomGuide)
                var detailsBlock = composerImpl.rememberedValue()
                if (detailsChanged || detailsBlock === empty) {
                    // The details use the four-argument LinkConstraints, keyed on background,
                    // medium and large spacing, and the bottom guideline.
                    detailsBlock = LinkConstraints(backgroundRef, mediumSpacing, largeSpacing, bottomGuide)
                    composerImpl.updateRememberedValue(detailsBlock)
                }
                val detailsConstraints = detailsBlock as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                val detailsModifier = k3.h_2.b(modifierCompanion, detailsRef, detailsConstraints)
                // The caller's flags are shifted right by 3 and then masked. For example, changed
                // = 0x3F8 gives 0x7F, then 0x70 from the first mask and 0 from the second, so
                // details receives 0x7078.
                val flags = changed shr 3
                CardParts.details(
                    item,
                    primaryTextOrDisposeCheck as String,
                    secondaryTextOrContent as String,
                    config,
                    false,
                    detailsModifier,
                    composerImpl,
                    (flags and 0x70) or 0x7008 or (flags and 0x380)
                )
                // This closes the replace group opened before the references were created, so
                // every branch inside the card must leave its own groups balanced before this
                // point.
                composerImpl.endReplaceGroup()
                // The stored callback is scheduled only when scope.b has changed during this
                // layout pass, and nothing is scheduled when it is unchanged.
                if (scope.b != previousHelpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(onHelpersChangedOrModifier as () -> Unit, composerImpl)
                }
            }
            else -> {
                // restarts the animated visibility content
                androidx.compose.animation.a_2.a(
                    stateOrTransition as z.m1_2<Any?>,
                    scopeOrVisible as (Any?) -> Boolean,
                    onHelpersChangedOrModifier as Modifier,
                    configOrEnter as EnterTransition,
                    itemOrExit as ExitTransition,
                    primaryTextOrDisposeCheck as (Any?, Any?) -> Boolean,
                    secondaryTextOrContent as composable.ComposableLambda,
                    composer,
                    app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
