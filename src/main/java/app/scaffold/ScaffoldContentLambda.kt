/*
 * Implements several composable and measuring callbacks in one class, choosing among them by
 * `index`, and assembles a scaffold out of them. Index 0 forwards five stored values to `invoke5`,
 * index 1 calls `Scaffolds.scaffoldLayout`, and index 4 or any other unlisted index composes
 * `ListScreen.content`. Index 3 is a subcompose measure block: it measures the top bar, snackbar,
 * floating action button and bottom bar slots. It then builds an index-2 instance of this class as
 * the main content, which turns the measured bar heights into content padding. The constructor
 * used decides what each generic field holds, so a branch run against the wrong field types fails
 * at its casts.
 */
package app.scaffold

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.i1_2
import app.collections.CollectionsUtil
import app.collections.EmptyMap
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.insets.ContentPadding
import app.insets.InsetsPaddingValues
import app.insets.WindowInsets
import app.lambdas.Callback2
import app.layout.LayoutConfig
import app.material.BottomBarContent
import app.material.ScaffoldPlacement
import app.material.ScaffoldSlot
import app.material.Scaffolds
import app.measure.Measurable
import app.measure.Placeable
import app.measure.SubcomposeScope
import app.screens.ListScreen
import app.state.ViewState
import app.unit.Constraints
import app.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

/**
 * Every constructor passes arity 2 to `Lambda`. In declaration order they set `index` to 1, 0, the
 * caller's value and 4.
 */
class ScaffoldContentLambda : Lambda<Any?>, Callback2 {
    /**
     * Selects the branch of `invoke` and never changes after construction.
     */
    @JvmField val index: Int
    /**
     * Means something different per branch: changed flags for 0 and 4, the first argument of
     * `scaffoldLayout` for 1, the top bar height in pixels for 2, and the FAB position for 3.
     */
    @JvmField val intParam: Int
    @JvmField val first: Any?
    @JvmField val content: ComposableContent
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(
        intParam: Int,
        first: Callback2,
        content: ComposableContent,
        second: Callback2,
        third: Callback2,
        fourth: LayoutConfig,
        fifth: Callback2
    ) : super(2) {
        this.index = 1
        this.intParam = intParam
        this.first = first
        this.content = content
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        content: ComposableContent,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        intParam: Int
    ) : super(2) {
        this.index = 0
        this.content = content
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.intParam = intParam
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        intParam: Int,
        fourth: Any?,
        fifth: Any?,
        content: ComposableContent,
        index: Int
    ) : super(2) {
        // Only this constructor lets the caller pick `index`; the measure branch uses it with 2 to
        // build the main content lambda.
        this.index = index
        this.first = first
        this.second = second
        this.third = third
        this.intParam = intParam
        this.fourth = fourth
        this.fifth = fifth
        this.content = content
    }

    constructor(
        state: ViewState,
        modifier: Modifier,
        firstCallback: Function1<*, *>,
        alignment: Alignment,
        secondCallback: Function1<*, *>,
        content: ComposableContent,
        intParam: Int
    ) : super(2) {
        // Stores the list screen arguments in the generic fields in the order `ListScreen.content`
        // takes them.
        this.index = 4
        this.first = state
        this.second = modifier
        this.third = firstCallback
        this.fourth = alignment
        this.fifth = secondCallback
        this.content = content
        this.intParam = intParam
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.index) {
            0 -> {
                val composer = p1 as Composer
                // Sets bit 0 on the updated flags and forwards all five stored values unchanged.
                val flags = ComposerUtils.updateChangedFlags(this.intParam) or 1
                content.invoke5(this.first, this.second, this.third, this.fourth, this.fifth, composer, flags)
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                // When the low two bits of `p2` are 2 and the composer is skipping, the group is
                // skipped. Otherwise the scaffold layout is composed, with 0 passed as its changed
                // flags.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val firstContent = this.first as Callback2
                    val secondContent = this.second as Callback2
                    val thirdContent = this.third as Callback2
                    val config = this.fourth as LayoutConfig
                    val fifthContent = this.fifth as Callback2
                    Scaffolds.scaffoldLayout(
                        this.intParam, firstContent, content, secondContent, thirdContent, config, fifthContent,
                        composer, 0
                    )
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changedBits = (p2 as Number).toInt()
                // `second` is the subcompose scope of the measure pass that built this lambda; it
                // supplies dp conversion and the layout direction.
                val measureScope = this.second as SubcomposeScope
                if ((changedBits and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val insets = this.first as WindowInsets
                    val padding = InsetsPaddingValues(insets, measureScope)
                    // With no top bar placeables, the inset's top padding is used. Otherwise the
                    // top bar height stored in `intParam` is converted from pixels to dp and used
                    // instead of the inset, not added to it.
                    val top = if ((this.third as ArrayList<*>).isEmpty()) padding.top() else measureScope.toDp(this.intParam)
                    val bottom: Float
                    // The bottom bar height replaces the bottom inset only when bottom bar
                    // placeables exist and `fifth` holds a height; a null height falls back to the
                    // inset.
                    if (!(this.fourth as ArrayList<*>).isEmpty() && this.fifth as Int? != null) {
                        bottom = measureScope.toDp(this.fifth as Int)
                    } else {
                        bottom = padding.bottom()
                    }
                    val start = androidx.compose.foundation.layout.a_2.f(padding, measureScope.getLayoutDirection())
                    val end = androidx.compose.foundation.layout.a_2.e(padding, measureScope.getLayoutDirection())
                    val contentPadding = ContentPadding(start, top, end, bottom)
                    val integer = 0
                    // The content receives the combined padding and 0 as its changed flags.
                    content.invoke(contentPadding, composer, integer)
                }
                Unit
            }
            3 -> {
                val scope = p1 as SubcomposeScope
                // `p2` is the packed `Constraints`; `value` unwraps it for the static helpers used
                // below.
                val constraints = (p2 as Constraints).value
                val insets = this.fourth as WindowInsets
                val maxWidth = Constraints.maxWidth(constraints)
                val maxHeight = Constraints.maxHeight(constraints)
                // The top bar, bottom bar and main content are measured with this copy directly.
                // The snackbar and FAB are measured with constraints built from it and the negated
                // insets.
                val looseConstraints = Constraints.copy(constraints, 0, 0, 0, 0, 10)

                // Top bar: measure and find the tallest placeable
                val topBarContent = this.first as Callback2
                // Slots are subcomposed in a fixed order: top bar, snackbar, FAB, bottom bar, then
                // main content. The main content comes last because its padding needs the top and
                // bottom bar measurements.
                val topBarMeasurables = scope.subcompose(ScaffoldSlot.TopBar, topBarContent)
                val topBarPlaceables = ArrayList<Any?>(topBarMeasurables.size)
                val topBarCount = topBarMeasurables.size
                for (i in 0 until topBarCount) {
                    topBarPlaceables.add((topBarMeasurables[i] as Measurable).measure(looseConstraints))
                }
                var tallestTopBar: Any?
                if (topBarPlaceables.isEmpty()) {
                    tallestTopBar = null
                } else {
                    tallestTopBar = topBarPlaceables[0]
                    // Picks the tallest top bar. The strict comparison keeps the earliest one on
                    // ties, so heights 56, 64, 64 choose index 1. No placeables give height 0.
                    var tallestHeight = (tallestTopBar as Placeable).height
                    val lastIndex = CollectionsUtil.lastIndex(topBarPlaceables)
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val candidate = topBarPlaceables[i]
                            val candidateHeight = (candidate as Placeable).height
                            if (tallestHeight < candidateHeight) {
                                tallestHeight = candidateHeight
                                tallestTopBar = candidate
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                val topBar = tallestTopBar as Placeable?
                val topBarHeight = if (topBar != null) topBar.height else 0

                // Snackbar: measured inside the insets
                val snackbarContent = this.second as Callback2
                val snackbarMeasurables = scope.subcompose(ScaffoldSlot.Snackbar, snackbarContent)
                val snackbarPlaceables = ArrayList<Any?>(snackbarMeasurables.size)
                val snackbarCount = snackbarMeasurables.size
                for (i in 0 until snackbarCount) {
                    // Each snackbar is measured with constraints built from `looseConstraints`,
                    // the negated sum of the left and right insets, and the negated bottom inset.
                    snackbarPlaceables.add(
                        (snackbarMeasurables[i] as Measurable)
                            .measure(
                                com.bumptech.glide.c_2.T(
                                    -insets.left(scope, scope.getLayoutDirection())
                                        - insets.right(scope, scope.getLayoutDirection()),
                                    -insets.bottom(scope),
                                    looseConstraints
                                )
                            )
                    )
                }
                var tallestSnackbar: Any?
                if (snackbarPlaceables.isEmpty()) {
                    tallestSnackbar = null
                } else {
                    tallestSnackbar = snackbarPlaceables[0]
                    var tallestHeight = (tallestSnackbar as Placeable).height
                    val lastIndex = CollectionsUtil.lastIndex(snackbarPlaceables)
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val candidate = snackbarPlaceables[i]
                            val candidateHeight = (candidate as Placeable).height
                            if (tallestHeight < candidateHeight) {
                                tallestSnackbar = candidate
                                tallestHeight = candidateHeight
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                val snackbar = tallestSnackbar as Placeable?
                val snackbarHeight: Int
                if (snackbar != null) {
                    snackbarHeight = snackbar.height
                } else {
                    snackbarHeight = 0
                }
                // Width is searched separately from height, so the reported snackbar width and
                // height may come from different placeables.
                var widestSnackbar: Any?
                if (snackbarPlaceables.isEmpty()) {
                    widestSnackbar = null
                } else {
                    widestSnackbar = snackbarPlaceables[0]
                    var widestWidth = (widestSnackbar as Placeable).width
                    val lastIndex = CollectionsUtil.lastIndex(snackbarPlaceables)
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val candidate = snackbarPlaceables[i]
                            val candidateWidth = (candidate as Placeable).width
                            if (widestWidth < candidateWidth) {
                                widestSnackbar = candidate
                                widestWidth = candidateWidth
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                val widest = widestSnackbar as Placeable?
                val snackbarWidth = if (widest != null) widest.width else 0

                // Floating action button: empty placeables are skipped
                val fabContent = this.third as Callback2
                val fabMeasurables = scope.subcompose(ScaffoldSlot.Fab, fabContent)
                val fabPlaceables = ArrayList<Any?>(fabMeasurables.size)
                val fabCount = fabMeasurables.size
                for (i in 0 until fabCount) {
                    var fab: Placeable? = (fabMeasurables[i] as Measurable)
                        .measure(
                            com.bumptech.glide.c_2.T(
                                -insets.left(scope, scope.getLayoutDirection())
                                    - insets.right(scope, scope.getLayoutDirection()),
                                -insets.bottom(scope),
                                looseConstraints
                            )
                        )
                    // A FAB placeable with zero width or height is dropped, so a slot that draws
                    // nothing yields no FAB placement.
                    if (fab.height == 0 || fab.width == 0) {
                        fab = null
                    }
                    if (fab != null) {
                        fabPlaceables.add(fab)
                    }
                }
                val isFabEmpty = fabPlaceables.isEmpty()
                val fabPosition = this.intParam
                val fabPlacement: i1_2?
                if (!isFabEmpty) {
                    var widestFab: Any?
                    if (fabPlaceables.isEmpty()) {
                        widestFab = null
                    } else {
                        widestFab = fabPlaceables[0]
                        var widestWidth = (widestFab as Placeable).width
                        val lastIndex = CollectionsUtil.lastIndex(fabPlaceables)
                        if (1 <= lastIndex) {
                            var i = 1
                            while (true) {
                                val candidate = fabPlaceables[i]
                                val candidateWidth = (candidate as Placeable).width
                                if (widestWidth < candidateWidth) {
                                    widestWidth = candidateWidth
                                    widestFab = candidate
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // As with the snackbar, the FAB width and height are the separate maxima and
                    // may belong to different placeables.
                    val fabWidth = (widestFab as Placeable).width
                    var tallestFab: Any?
                    if (fabPlaceables.isEmpty()) {
                        tallestFab = null
                    } else {
                        tallestFab = fabPlaceables[0]
                        var tallestHeight = (tallestFab as Placeable).height
                        val lastIndex = CollectionsUtil.lastIndex(fabPlaceables)
                        if (1 <= lastIndex) {
                            var i = 1
                            while (true) {
                                val candidate = fabPlaceables[i]
                                val candidateHeight = (candidate as Placeable).height
                                if (tallestHeight < candidateHeight) {
                                    tallestHeight = candidateHeight
                                    tallestFab = candidate
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    val fabHeight = (tallestFab as Placeable).height
                    val ltr = LayoutDirection.Ltr
                    val fabLeft: Int
                    val spacing: Int
                    // Position 0 puts the FAB at the start edge, 2 or 3 at the end edge, and any
                    // other value centres it. With maxWidth 400, FAB width 56 and spacing 16 px,
                    // the end edge in left-to-right gives 400 − 16 − 56 = 328 and the centre gives
                    // (400 − 56) / 2 = 172.
                    if (fabPosition == 0) {
                        if (scope.getLayoutDirection() == ltr) {
                            fabLeft = scope.roundToPx(Scaffolds.FabSpacing)
                        } else {
                            spacing = scope.roundToPx(Scaffolds.FabSpacing)
                            fabLeft = maxWidth - spacing - fabWidth
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        fabLeft = (maxWidth - fabWidth) / 2
                    } else if (scope.getLayoutDirection() != ltr) {
                        fabLeft = scope.roundToPx(Scaffolds.FabSpacing)
                    } else {
                        spacing = scope.roundToPx(Scaffolds.FabSpacing)
                        fabLeft = maxWidth - spacing - fabWidth
                    }
                    fabPlacement = i1_2(fabLeft, fabHeight, 8)
                } else {
                    fabPlacement = null
                }

                // Bottom bar
                val bottomBar = BottomBarContent(this.fifth as Callback2, 0)
                // The bottom bar callback is wrapped in a `BottomBarContent` and then in a
                // `ComposableContent` before it is subcomposed.
                val bottomBarContent = ComposableContent(bottomBar, -2146438447, true)
                val bottomBarMeasurables = scope.subcompose(ScaffoldSlot.BottomBar, bottomBarContent)
                val bottomBarPlaceables = ArrayList<Any?>(bottomBarMeasurables.size)
                val bottomBarCount = bottomBarMeasurables.size
                for (i in 0 until bottomBarCount) {
                    bottomBarPlaceables.add((bottomBarMeasurables[i] as Measurable).measure(looseConstraints))
                }
                var tallestBottomBar: Any?
                if (bottomBarPlaceables.isEmpty()) {
                    tallestBottomBar = null
                } else {
                    tallestBottomBar = bottomBarPlaceables[0]
                    var tallestHeight = (tallestBottomBar as Placeable).height
                    val lastIndex = CollectionsUtil.lastIndex(bottomBarPlaceables)
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val candidate = bottomBarPlaceables[i]
                            val candidateHeight = (candidate as Placeable).height
                            if (tallestHeight < candidateHeight) {
                                tallestHeight = candidateHeight
                                tallestBottomBar = candidate
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                val bottom = tallestBottomBar as Placeable?
                val bottomBarHeight: Int?
                if (bottom != null) {
                    // The height stays null rather than 0 when there is no bottom bar, so the
                    // later offsets can tell an absent bar apart and fall back to the bottom
                    // inset.
                    bottomBarHeight = bottom.height
                } else {
                    bottomBarHeight = null
                }

                // Distance of the FAB from the bottom edge
                val fabOffsetFromBottom: Int?
                if (fabPlacement != null) {
                    val fabPlacementHeight = fabPlacement.c
                    val base: Int
                    val extra: Int
                    // With a bottom bar and a position other than 3, the offset is bar height +
                    // `c` + spacing, for example 80 + 56 + 16 = 152. Otherwise it is spacing + `c`
                    // + the bottom inset.
                    if (bottomBarHeight != null && fabPosition != 3) {
                        base = bottomBarHeight + fabPlacementHeight
                        extra = scope.roundToPx(Scaffolds.FabSpacing)
                    } else {
                        base = scope.roundToPx(Scaffolds.FabSpacing) + fabPlacementHeight
                        extra = insets.bottom(scope)
                    }
                    fabOffsetFromBottom = extra + base
                } else {
                    fabOffsetFromBottom = null
                }
                val snackbarOffset: Int
                if (snackbarHeight != 0) {
                    // A snackbar with non-zero height adds its height to the FAB offset if there
                    // is one, else to the bottom bar height, else to the bottom inset. For
                    // example, snackbar 48, no FAB and a bar of 80 give 128.
                    snackbarOffset = snackbarHeight + (fabOffsetFromBottom ?: (bottomBarHeight ?: insets.bottom(scope)))
                } else {
                    snackbarOffset = 0
                }

                // Main content receives the padding left by the bars
                val mainLambda = ScaffoldContentLambda(
                    this.fourth as WindowInsets, scope, topBarPlaceables, topBarHeight, bottomBarPlaceables,
                    bottomBarHeight, content, 2
                )
                // The index-2 lambda receives the top and bottom bar placeables and heights so it
                // can derive the content padding. It is wrapped with a fixed key and subcomposed
                // after every bar.
                val mainContent = ComposableContent(mainLambda, -1213360416, true)
                val mainMeasurables = scope.subcompose(ScaffoldSlot.MainContent, mainContent)
                val mainPlaceables = ArrayList<Any?>(mainMeasurables.size)
                val mainCount = mainMeasurables.size
                for (i in 0 until mainCount) {
                    mainPlaceables.add((mainMeasurables[i] as Measurable).measure(looseConstraints))
                }
                // In this branch the layout takes the full maximum width and height of the
                // incoming constraints.
                val layoutWidth = maxWidth
                val placement = ScaffoldPlacement(
                    mainPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables, fabPlacement,
                    layoutWidth, snackbarWidth, this.fourth as WindowInsets, scope, maxHeight, snackbarOffset,
                    bottomBarHeight, fabPlaceables, fabOffsetFromBottom
                )
                // Placement is handed to `ScaffoldPlacement`, which receives every measured list,
                // the FAB placement and the computed offsets. No alignment lines are reported.
                scope.layout(layoutWidth, maxHeight, EmptyMap.INSTANCE, placement)
            }
            else -> {
                val composer = p1 as Composer
                val state = this.first as ViewState
                val modifier = this.second as Modifier
                val firstCallback = this.third as Function1<*, *>
                val alignment = this.fourth as Alignment
                val secondCallback = this.fifth as Function1<*, *>
                // Unlike branch 0, bit 0 is set on `intParam` before the flags are updated rather
                // than after.
                val flags = ComposerUtils.updateChangedFlags(this.intParam or 1)
                ListScreen.content(state, modifier, firstCallback, alignment, secondCallback, content, composer, flags)
                Unit
            }
        }
    }
}
