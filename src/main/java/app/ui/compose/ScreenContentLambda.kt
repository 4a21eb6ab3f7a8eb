/*
 * Runs one of several bodies chosen by caseIndex, reading the four constructor values as its
 * inputs and the two invoke arguments either as a Composer with changed flags or, in case 0, as a
 * zip extra-field header id and data size. Most composable cases skip when the flags show nothing
 * changed and the composer can skip; otherwise they open replace groups, build constrained
 * modifiers and emit layout nodes. Cases 1, 3 and 4 follow one constraint pattern: write Unit to
 * the state, record the scope's reference, reset, create refs, lay out children, then run the
 * callback as a side effect if the reference changed. Cases 2, 5 and 6 only forward their values
 * to another composable, and case 0 fills three object refs with timestamps in milliseconds.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.animation.AnimatedTransition
import app.animation.FiniteSpec
import app.animation.FloatConverters
import app.animation.TransitionAnimations
import app.animation.TransitionSpec
import app.article.ArticleState
import app.article.MetaRowConstraint
import app.blocks.SlotContentLambda
import app.clip.ClipModifiers
import app.constraints.AnchorConstraint
import app.constraints.BetweenConstraint
import app.constraints.SpacedConstraint
import app.design.DesignLocals
import app.dispatch.ComposerUtils
import app.dispatch.lambdas.LambdaFactory
import app.fonts.FontWeights
import app.foundation.BackgroundModifiers
import app.graphics.ColorValues
import app.graphics.PlainShapes
import app.headers.TitleConstraint
import app.images.ImageRequestOptions
import app.items.ItemConfig
import app.items.ItemSource
import app.lambdas.TextSlotLambda
import app.layers.LayerModifiers
import layout.Arrangements
import app.layout.BoxLayouts
import app.layout.RowLayouts
import app.layout.TransitionSpecLambda
import app.layout.modifiers.PaddingModifiers
import app.layout.modifiers.SizeModifiers
import app.layoutnode.NodeOperations
import app.lists.ListScrollState
import app.main.NavigationItems
import app.material.AlphaLayerLambda
import app.material.IconComponents
import app.material.PagerFragment
import app.material.PanelColors
import app.material.PanelState
import app.material.PanelStyle
import app.material.TextComponents
import app.menu.MenuConstraintBlocks
import app.meta.MetaLabels
import app.nodes.NodeKeys
import app.remote.RemoteImage
import app.res.UiResources
import app.session.SessionStore
import app.shapes.CornerShapes
import app.tags.ArticleTags
import app.text.TextParts
import app.text.style.TextAlignment
import app.theme.ColorLocals
import app.theme.Palette
import app.theme.ShapeLocals
import app.theme.SpacingLocals
import app.theme.TypographyLocals
import app.thumbnail.ThumbnailImage
import app.ui.core.Alignments
import app.ui.core.ModifierMaterializer
import app.video.ThumbnailConstraints
import app.video.options.VideoImageOptions
import app.widgets.ConstraintScope2
import com.telvidor.main.R
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Lambda body shared by several call sites. The case index selects which body runs.
 */
class ScreenContentLambda(
    @JvmField val state: Any?,
    @JvmField val data: Any?,
    @JvmField val callback: Any?,
    @JvmField val arg: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    constructor(state: Any?, data: Any?, callback: Any?, arg: Function<*>, unused: Int, caseIndex: Int) : this(state, data, callback, arg, caseIndex)

    /**
     * Each branch casts the constructor values to the types its body needs, so pairing a caseIndex
     * with values of other types fails at the first cast with a ClassCastException. Any index not
     * listed, including 8, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (caseIndex) {
        // The message text in state is captured by both slot lambdas below and is also passed
        // straight to itemLayout.
        7 -> (state as String).let { messageText ->
            val composer = p1 as Composer
            // When the low two bits of the changed flags equal 2 and the composer reports
            // skipping, the inputs are unchanged, so the whole group is skipped and nothing is
            // emitted; cases 1, 3, 4 and else use the same check.
            if (((p2 as Number).toInt() and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Both slot lambdas go through LambdaFactory.rememberLambda under fixed keys: the
                // first captures the text, the item config from data and the navigation items from
                // callback, and the second captures the text and the content lambda from arg.
                ItemSource.itemLayout(
                    LambdaFactory.rememberLambda(-1020435565, SlotContentLambda(messageText, data as ItemConfig, callback as NavigationItems, 8), composer),
                    messageText,
                    LambdaFactory.rememberLambda(1430896021, TextSlotLambda(22, messageText, arg as ComposableLambda), composer),
                    composer,
                    390,
                )
            }
        }
        // Lays out the version label, version value, build label and build value in a constraint
        // scope; data is the scope, arg the Context, state the invalidation state and callback the
        // change notifier.
        1 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val context = arg as Context
            val constraintScope = data as ConstraintScope2
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val invalidation = state as MutableState<Unit>
                invalidation.value = Unit
                // The reference is read before reset so that it can be compared with the reference
                // after layout at the end of this branch.
                val identifiers = constraintScope.reference
                constraintScope.reset()
                composer.startReplaceGroup(-1518576573)
                val refs = constraintScope.createRefs().scope as ConstraintScope2
                // Exactly four refs are taken from the scope, one per text element, and every
                // later constraint refers only to these.
                val versionLabelRef = refs.createRef()
                val versionRef = refs.createRef()
                val buildLabelRef = refs.createRef()
                val buildRef = refs.createRef()
                composer.startReplaceGroup(1197944827)
                // cache with false computes the block only when the slot is first filled and
                // afterwards returns the stored value, so the label's constraints are taken from
                // MenuConstraintBlocks once for this group.
                val versionLabelConstraints = composer.cache(false) { MenuConstraintBlocks.versionLabel }
                composer.endReplaceGroup()
                val versionLabelModifier = ConstraintScope2.constrainAs(Modifier, versionLabelRef, versionLabelConstraints)
                val versionLabel = UiResources.stringResource(R.string.more_menu_app_version, composer)
                // All four texts share this one subtle colour, so changing it here recolours the
                // whole block.
                val textColor = Palette.subtleText
                TextComponents.text(versionLabel, versionLabelModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
                // The version value is indented horizontally by the spacing local, while the
                // version label uses an unpadded Modifier.
                val versionBase = PaddingModifiers.paddingSymmetric(Modifier, composer.consume(SpacingLocals.localSpacing).horizontal, 0.0f, 2)
                composer.startReplaceGroup(1197963869)
                // Rebuilt only when versionLabelRef changes; the version value, the build label
                // and the build value are all anchored to the version label, with anchor arguments
                // 6, 7 and 8.
                val versionConstraints = composer.cache(composer.changed(versionLabelRef)) { AnchorConstraint(versionLabelRef, 6) }
                composer.endReplaceGroup()
                val versionModifier = ConstraintScope2.constrainAs(versionBase, versionRef, versionConstraints)
                var versionName: String? = ""
                try {
                    // getPackageInfo can throw when the package cannot be found; the catch keeps
                    // the empty string so the text below is still emitted instead of aborting the
                    // composition.
                    versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (exception: Exception) {
                    // the empty fallback is shown
                }
                val versionText = versionName.toString()
                TextComponents.text(TextParts.leadingPart(versionText, versionText), versionModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
                composer.startReplaceGroup(1197979554)
                val buildLabelConstraints = composer.cache(composer.changed(versionLabelRef)) { AnchorConstraint(versionLabelRef, 7) }
                composer.endReplaceGroup()
                val buildLabelModifier = ConstraintScope2.constrainAs(Modifier, buildLabelRef, buildLabelConstraints)
                TextComponents.text(UiResources.stringResource(R.string.more_menu_app_build, composer), buildLabelModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
                val buildBase = PaddingModifiers.paddingSymmetric(Modifier, composer.consume(SpacingLocals.localSpacing).horizontal, 0.0f, 2)
                composer.startReplaceGroup(1197998852)
                val buildConstraints = composer.cache(composer.changed(versionLabelRef)) { AnchorConstraint(versionLabelRef, 8) }
                composer.endReplaceGroup()
                val buildModifier = ConstraintScope2.constrainAs(buildBase, buildRef, buildConstraints)
                var buildName: String? = ""
                try {
                    buildName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (exception: Exception) {
                    // the empty fallback is shown
                }
                TextComponents.text(TextParts.trailingPart(buildName.toString(), "."), buildModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
                // Closes the group opened before createRefs; every startReplaceGroup in this
                // branch has a matching endReplaceGroup, which keeps the slot table aligned across
                // recompositions.
                composer.endReplaceGroup()
                // Helpers changed while laying out: notify the layout.
                if (constraintScope.reference != identifiers) {
                    ComposerUtils.sideEffect(callback as () -> Unit, composer)
                }
            }
            Unit
        }
        // Lays out an article: title, description, optional tag row, a meta row with date, reading
        // time and author, and a header image, all placed through refs of the constraint scope in
        // data.
        3 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val constraintScope = data as ConstraintScope2
            val error = arg as ArticleState
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // As in case 1, Unit is written to the state in state before any layout work
                // starts.
                val invalidation = state as MutableState<Unit>
                invalidation.value = Unit
                val identifiers = constraintScope.reference
                constraintScope.reset()
                composer.startReplaceGroup(-213999951)
                // Seven refs are created in order; only title, description, tags, meta and image
                // are kept and used in constraints.
                val refs = constraintScope.createRefs().scope as ConstraintScope2
                val titleRef = refs.createRef()
                val descriptionRef = refs.createRef()
                val tagsRef = refs.createRef()
                val metaRef = refs.createRef()
                refs.createRef()
                val imageRef = refs.createRef()
                refs.createRef()
                composer.startReplaceGroup(-1808020991)
                val entry = error.article
                // The title gets padding only when it has text: a null article or an empty title
                // yields length 0, so the padding is 0f and an empty title takes up no padded
                // space.
                val titlePadding = if ((entry?.article?.title?.length ?: 0) > 0) {
                    composer.consume(DesignLocals.dimensions).padding
                } else {
                    0f
                }
                composer.endReplaceGroup()
                // TitleConstraint receives the description ref and the whole article state, so the
                // title's placement can depend on both.
                val titleModifier = ConstraintScope2.constrainAs(PaddingModifiers.paddingAll(Modifier, titlePadding), titleRef, TitleConstraint(4, descriptionRef, error))
                val headline = entry?.article?.title ?: ""
                val headlineStyle = composer.consume(TypographyLocals.localTypography).headline
                TextComponents.text(headline, titleModifier, composer.consume(ColorLocals.localColors).text, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, headlineStyle, composer, 0, 0, 65016)
                val dimensions = DesignLocals.dimensions
                val padding = composer.consume(dimensions).padding
                val descriptionBase = SizeModifiers.fillWidth(PaddingModifiers.paddingAll(Modifier, padding), 1.0f)
                composer.startReplaceGroup(-1807974468)
                // The description is placed between the title and the tag row and fills the width;
                // its constraint is rebuilt when either ref or the padding changes.
                val descriptionConstraints = composer.cache(composer.changed(titleRef) or composer.changed(tagsRef) or composer.changed(padding)) {
                    BetweenConstraint(titleRef, tagsRef, padding)
                }
                composer.endReplaceGroup()
                val descriptionModifier = ConstraintScope2.constrainAs(descriptionBase, descriptionRef, descriptionConstraints)
                val lead = entry?.article?.description ?: ""
                val leadStyle = composer.consume(TypographyLocals.localTypography).body
                TextComponents.text(lead, descriptionModifier, composer.consume(ColorLocals.localColors).text, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, leadStyle, composer, 0, 0, 65016)
                val sectionSpacing = composer.consume(dimensions).sectionSpacing
                composer.startReplaceGroup(-1807950977)
                // The outer group is opened whether or not an article exists, and the tag row is
                // emitted only when there is an article and its tag list is not empty.
                if (entry != null) {
                    composer.startReplaceGroup(-1807950189)
                    if (!entry.article.tags.isEmpty()) {
                        composer.startReplaceGroup(1168922770)
                        // Tags sit between the description and the meta row, separated by
                        // sectionSpacing; the constraint is rebuilt when any of those three inputs
                        // changes.
                        val tagsConstraints = composer.cache(composer.changed(descriptionRef) or composer.changed(sectionSpacing) or composer.changed(metaRef)) {
                            BetweenConstraint(descriptionRef, sectionSpacing, metaRef, 2)
                        }
                        composer.endReplaceGroup()
                        val tagsModifier = ConstraintScope2.constrainAs(Modifier, tagsRef, tagsConstraints)
                        val details = entry.article
                        val actions = error.tagActions
                        // Primary and secondary tag actions come from the state's tagActions and
                        // are passed along with the article details.
                        ArticleTags.tagRow(24640, composer, actions.primaryAction, actions.secondaryAction, tagsModifier, details)
                    }
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // The meta row fills the width with padding from the dimensions local, and
                // MetaRowConstraint places it using the state together with the tags, description
                // and image refs.
                val rowModifier = ConstraintScope2.constrainAs(
                    PaddingModifiers.paddingSymmetric(SizeModifiers.fillWidth(Modifier, 1.0f), 0.0f, composer.consume(dimensions).padding, 1),
                    metaRef,
                    MetaRowConstraint(error, tagsRef, descriptionRef, imageRef),
                )
                // Children of the row are spaced evenly by the itemSpacing dimension, with fixed
                // horizontal and vertical row alignments.
                val measurePolicy = RowLayouts.rowMeasurePolicy(
                    Arrangements.spacedBy(composer.consume(dimensions).itemSpacing, Alignments.rowHorizontal),
                    Alignments.rowVertical,
                    composer,
                    0,
                )
                // Emit the row node that holds the date, reading time and author.
                val compositeKeyHash = composer.compoundKeyHash
                // The key hash, the composition locals and the materialized modifier are gathered
                // before the node starts and are applied to it afterwards.
                val localMap = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val nodeFactory = NodeOperations.nodeConstructor
                // A reusable node is created on first insertion and reused on later passes; every
                // child emitted before endNode becomes a child of this row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.updateNode(composer, measurePolicy, NodeOperations.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, NodeOperations.setCompositionLocals)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                // The key hash is written to the node on insertion, or whenever the remembered
                // value differs from the current hash, so unchanged nodes are not updated.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    NodeKeys.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposerUtils.updateNode(composer, materialized, NodeOperations.setModifier)
                val date = entry?.article?.date?.toString()
                // formatDate gets the pattern as written; when there is no date, an empty label is
                // shown.
                val formattedDate = if (date != null) UiResources.formatDate(date, "dd MMMM yyyy, HH:mma") else null
                // Five children follow in order: date, bullet, reading time, bullet, byline.
                MetaLabels.label(formattedDate ?: "", composer, 0)
                MetaLabels.label("\u2022", composer, 6)
                // A missing reading time is shown as 0, so a null value renders as "0 min read".
                val minutes = entry?.article?.readingMinutes ?: 0
                MetaLabels.label("$minutes min read", composer, 0)
                MetaLabels.label("\u2022", composer, 6)
                val byline = AnnotatedString.Builder()
                byline.append("By ")
                // pushStyle returns the index that pop needs, and the finally block ensures the
                // bold style is closed even if appending the author throws.
                val styleIndex = byline.pushStyle(SpanStyle(fontWeight = FontWeights.emphasis))
                try {
                    val author = entry?.article?.author
                    // A null or empty author falls back to "Author unknown", so the byline always
                    // reads "By " followed by a bold name.
                    val shownAuthor = if (author != null && author.length != 0) entry?.article?.author else "Author unknown"
                    byline.append(shownAuthor)
                } finally {
                    byline.pop(styleIndex)
                }
                val bylineText = byline.toAnnotatedString()
                val captionStyle = composer.consume(DesignLocals.typography).caption
                TextComponents.annotatedText(
                    bylineText,
                    null,
                    ColorValues.copyWithAlpha(0.5f, composer.consume(DesignLocals.colors).text),
                    0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    captionStyle,
                    composer,
                    0,
                    131066,
                )
                // Closes the row node; the image below is emitted as a sibling of the row, not as
                // a child of it.
                composer.endNode()
                val imagePadding = composer.consume(dimensions).padding
                // A missing image gives an empty URL, which is still passed to RemoteImage.load.
                val imageUrl = entry?.article?.imageUrl ?: ""
                val imageOptions = ImageRequestOptions()
                val imageAlignment = Alignments.image
                // The image keeps a width-to-height ratio of 1.78 within whatever width its
                // constraints give it.
                val imageBase = PaddingModifiers.aspectRatio(Modifier, 1.78f)
                composer.startReplaceGroup(-1807805614)
                // The image is spaced below the meta row by the padding dimension, and the
                // constraint is rebuilt when the meta ref or the padding changes.
                val imageConstraints = composer.cache(composer.changed(metaRef) or composer.changed(imagePadding)) {
                    SpacedConstraint(metaRef, imagePadding, 1)
                }
                composer.endReplaceGroup()
                // The modifier is applied in order: constraints and aspect ratio first, then the
                // padding from the spacing local, then a clip to the image shape.
                RemoteImage.load(
                    imageUrl,
                    ClipModifiers.clip(
                        PaddingModifiers.paddingAll(
                            ConstraintScope2.constrainAs(imageBase, imageRef, imageConstraints),
                            composer.consume(SpacingLocals.localSpacing).imagePadding,
                        ),
                        composer.consume(ShapeLocals.localShapes).image,
                    ),
                    imageOptions, null, null, imageAlignment, false, false, false, 0.0f, null, null, null, null, null,
                    composer,
                    196608,
                    524248,
                )
                // Closes the group opened before createRefs in this branch.
                composer.endReplaceGroup()
                if (constraintScope.reference != identifiers) {
                    ComposerUtils.sideEffect(callback as () -> Unit, composer)
                }
            }
            Unit
        }
        // Parses one zip extra field: p1 is the header id, p2 the field's data size, state the
        // source positioned at the field's data, and data, callback and arg are the three refs
        // that receive times.
        0 -> {
            val headerId = (p1 as Number).toInt()
            val dataSize = (p2 as Number).toLong()
            val bundle = state as BufferedSource
            // Extended timestamp extra field: a flags byte, then one little-endian seconds value per flag.
            if (headerId == 0x5455) {
                // At least one byte is needed for the flags byte; a size of 0 is rejected before
                // anything is read.
                if (dataSize < 0x1L) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                // Only bits 0x1, 0x2 and 0x4 of the flags byte are tested; any other set bits are
                // ignored.
                val byte: Int = bundle.readByte().toInt()
                val first = (byte and 0x1) == 0x1
                val second = (byte and 0x2) == 0x2
                val third = (byte and 0x4) == 0x4
                // The required size is 1 plus 4 for each set bit; for example, flags 0x3 need 9
                // bytes, so a data size of 5 throws before any timestamp is read.
                var offset = 0x1L
                if (first) offset += 0x4L
                if (second) offset += 0x4L
                if (third) offset += 0x4L
                if (dataSize < offset) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                // Each present value is read as a little-endian int of seconds and multiplied by
                // 1000L, which widens it to Long milliseconds before it is stored.
                if (first) {
                    (data as Ref.ObjectRef<Long?>).element = bundle.readIntLe() * 1000L
                }
                // The second flagged value goes to the ref passed as callback, and the third to
                // the ref passed as arg, in the same bit order.
                if (second) {
                    (callback as Ref.ObjectRef<Long?>).element = bundle.readIntLe() * 1000L
                }
                if (third) {
                    (arg as Ref.ObjectRef<Long?>).element = bundle.readIntLe() * 1000L
                }
            }
            Unit
        }
        // Draws a thumbnail image from the URL in arg, with a round, semi-transparent icon box
        // constrained over it, inside the constraint scope in data.
        4 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            val constraintScope = data as ConstraintScope2
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val invalidation = state as MutableState<Unit>
                invalidation.value = Unit
                val identifiers = constraintScope.reference
                constraintScope.reset()
                composer.startReplaceGroup(989667620)
                val refs = constraintScope.createRefs().scope as ConstraintScope2
                val iconRef = refs.createRef()
                val imageRef = refs.createRef()
                val imageOptions = VideoImageOptions()
                val imageAlignment = Alignments.image
                composer.startReplaceGroup(1278859988)
                // Both the image and icon constraints are taken from ThumbnailConstraints once and
                // kept in the slot table, so they never rebuild on recomposition.
                val imageConstraints = composer.cache(false) { ThumbnailConstraints.image }
                composer.endReplaceGroup()
                // The thumbnail is constrained, held to a 1.7777778 width-to-height ratio, given a
                // background in the thumbnail shape and then clipped to the thumbnail shape.
                val imageModifier = ClipModifiers.clip(
                    BackgroundModifiers.background(
                        PaddingModifiers.aspectRatio(ConstraintScope2.constrainAs(Modifier, imageRef, imageConstraints), 1.7777778f),
                        ColorValues.imageBackground,
                        composer.consume(DesignLocals.shapes).thumbnail,
                    ),
                    composer.consume(ShapeLocals.localShapes).thumbnail,
                )
                ThumbnailImage.load(arg as String, imageModifier, imageOptions, null, null, imageAlignment, false, false, false, 0.0f, null, null, null, null, null, composer, 196608, 524248)
                // The icon box is a fixed 54 by 54, clipped round and filled with the scrim colour
                // at 0.7 alpha.
                val iconBoxBase = SizeModifiers.size(Modifier, 54f)
                composer.startReplaceGroup(1278880596)
                val iconConstraints = composer.cache(false) { ThumbnailConstraints.iconBox }
                composer.endReplaceGroup()
                val iconBoxModifier = BackgroundModifiers.background(
                    ClipModifiers.clip(ConstraintScope2.constrainAs(iconBoxBase, iconRef, iconConstraints), CornerShapes.round),
                    ColorValues.copyWithAlpha(0.7f, ColorValues.scrimBase),
                    PlainShapes.fill,
                )
                // The box node emitted next uses the box alignment with its second argument false
                // and holds only the icon.
                val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.box, false)
                // Emit the box node that holds the icon.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, iconBoxModifier)
                val nodeFactory = NodeOperations.nodeConstructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.updateNode(composer, measurePolicy, NodeOperations.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, NodeOperations.setCompositionLocals)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    NodeKeys.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposerUtils.updateNode(composer, materialized, NodeOperations.setModifier)
                // The icon fills the box minus the spacing local's icon padding on each side.
                val iconModifier = PaddingModifiers.paddingAll(SizeModifiers.fullSize, composer.consume(SpacingLocals.localSpacing).iconPadding)
                IconComponents.icon(UiResources.overlayIcon(), null, iconModifier, ColorValues.iconColor, composer, 3120, 0)
                composer.endNode()
                // Closes the group opened before createRefs; the callback check below runs only
                // after all children are emitted.
                composer.endReplaceGroup()
                if (constraintScope.reference != identifiers) {
                    ComposerUtils.sideEffect(callback as () -> Unit, composer)
                }
            }
            Unit
        }
        // Forwards state, data, callback and arg to SessionStore.render; the incoming changed
        // flags are read and then dropped, and fresh flags come from updateChangedFlags(1).
        2 -> {
            val composer = p1 as Composer
            (p2 as Number).toInt()
            SessionStore.render(state as () -> Unit, data as Modifier, callback as ListScrollState, arg as Function2<Any?, Any?, Any?>, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        5 -> {
            val composer = p1 as Composer
            (p2 as Number).toInt()
            // Forwards panel state, colours, style and content to PagerFragment.panel with flags
            // from updateChangedFlags(3505).
            PagerFragment.panel(state as PanelState, data as PanelColors, callback as PanelStyle, arg as ComposableLambda, composer, ComposerUtils.updateChangedFlags(3505))
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            (p2 as Number).toInt()
            // Forwards modifier, text, item config and navigation items to ItemSource.itemContent
            // with flags from updateChangedFlags(1).
            ItemSource.itemContent(state as Modifier, data as String, callback as ItemConfig, arg as NavigationItems, composer, ComposerUtils.updateChangedFlags(1))
            Unit
        }
        else -> {
            // Fades the content for one state: callback is the state key this content belongs to,
            // data the animation spec and arg the content lambda.
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val appState = state as AnimatedTransition
                val specFactory = TransitionSpecLambda(6, data as FiniteSpec)
                val converter = FloatConverters.floatConverter
                // The initial alpha comes from the transition's current state and the target alpha
                // from its target state; each is 1 only when it equals the key in callback.
                val currentState = appState.transitionState.currentState()
                composer.startReplaceGroup(-438678252)
                // For example, when the current state is A, the target is B and the key is B, the
                // alpha animates from 0 to 1; when the key is A, it animates from 1 to 0.
                val initialAlpha = if (currentState == callback) 1.0f else 0.0f
                composer.endReplaceGroup()
                val targetState = appState.targetState.value
                // Both comparisons are wrapped in groups that use the same key, which keeps their
                // slot positions in a fixed order.
                composer.startReplaceGroup(-438678252)
                val targetAlpha = if (targetState == callback) 1.0f else 0.0f
                composer.endReplaceGroup()
                // The spec comes from the TransitionSpecLambda applied to the transition's current
                // segment, and the float converter animates the alpha value.
                val alpha = TransitionAnimations.create(
                    appState,
                    initialAlpha,
                    targetAlpha,
                    specFactory.invoke(appState.segment(), composer, 0) as TransitionSpec,
                    converter,
                    composer,
                    0,
                )
                // The layer block is cached per alpha and rebuilt only when the alpha state object
                // changes, not on every recomposition.
                val layerBlock = composer.cache(composer.changed(alpha)) { AlphaLayerLambda(alpha, 2) }
                val layerModifier = LayerModifiers.graphicsLayer(Modifier, layerBlock)
                val content = arg as ComposableLambda
                val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.box, false)
                // Emit the fading box node and draw the content for this state inside it.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, layerModifier)
                val nodeFactory = NodeOperations.nodeConstructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.updateNode(composer, measurePolicy, NodeOperations.setMeasurePolicy)
                ComposerUtils.updateNode(composer, localMap, NodeOperations.setCompositionLocals)
                val setKeyHash = NodeOperations.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    NodeKeys.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposerUtils.updateNode(composer, materialized, NodeOperations.setModifier)
                // The content is drawn inside the fading box with the state key as its argument,
                // so every child of the box takes on the layer's alpha.
                content.invoke(callback, composer, 0)
                composer.endNode()
            }
            Unit
        }
    }
}
