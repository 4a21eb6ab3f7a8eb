/*
 * Each branch begins with the same skip test. When not skipped, it emits a fixed sequence of
 * replace groups, so the slot layout is the same on every run. The host branch gathers navigation,
 * window, activity, URL, analytics, theme and style values into one array and provides them around
 * MainScreenContent. The header branch builds a row node by hand and fills it with up to two team
 * badges and the score. The label branch only picks a text color.
 */
package app.ui.host

import app.analytics.AnalyticsLocal
import app.analytics.AnalyticsTracker
import composable.ComposableLambdas
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerUtils
import app.dispatch.ComposerImpl
import layout.Arrangements
import app.layout.RowPolicies
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.locals.NavigationLocals
import app.locals.UrlProviderLocal
import app.mainscreen.MainScreenContent
import app.material.TextComposables
import app.dispatch4.GarreMexState
import app.garremex.GarreMexTeamUiEntity
import ui.Alignments
import ui.EmptyModifier
import ui.ComposedModifiers
import app.navcompose.NavHostUtils
import app.navigation.ActivityCallbacks
import app.navigation9.CombinedNavigator
import app.navigation9.IntentLauncher
import app.navigation9.MainNavigator
import node.ComposeUiNodeSetters
import helpers.ComposeHelpers
import app.resources.Strings
import app.styling.StyleLocals
import app.teambadge.TeamBadges
import app.theme.ColorsLocal
import app.theme.ThemeProviders
import app.theme.TypographyLocal
import app.windowlocals.WindowInfoLocal
import app.windowsize.WindowInfoUtils
import com.bumptech.glide.RouteBase
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import kotlin.jvm.internal.SpreadBuilder

/**
 * Three composable bodies picked by kind: 0 hosts the main screen, 1 draws the match-centre
 * header, and others draw a tab label; activity holds MainActivity, GarreMexState or the label
 * String to match.
 */
class GarreMexContent(
    @JvmField val activity: Any,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Function2<Composer, Int, Unit> {

    /**
     * This constructor is a shorthand for the host branch: kind is fixed to 0, so activity must be
     * a MainActivity.
     */
    constructor(activity: MainActivity, flag: Boolean) : this(activity, 0, flag)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val mainActivity = activity as MainActivity
                // Skipping needs changed and 0xb to equal 2, plus a skipping composer. For
                // example, changed 2 qualifies, while changed 10 gives 10 and 0xb = 10 and runs
                // the body.
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navController = NavHostUtils.rememberController(emptyArray<Navigator<out NavDestination>>(), composer)
                    val slots = composer as ComposerImpl
                    slots.startReplaceGroup(-921348698)
                    var remembered = slots.rememberedValue()
                    // MainNavigator is built only when the slot is empty, so later runs reuse the
                    // first instance and the controller it was given.
                    if (remembered == ComposeEmptyKey.value) {
                        remembered = MainNavigator(navController)
                        slots.updateRememberedValue(remembered)
                    }
                    val mainNavigator = remembered as MainNavigator
                    slots.endReplaceGroup()
                    // IntentLauncher is not remembered: a new one is made on every run and shared
                    // by the launcher local and the CombinedNavigator below.
                    val launcher = IntentLauncher(mainActivity)
                    val windowInfo = WindowInfoUtils.rememberWindowInfo(slots)
                    val builder = SpreadBuilder(11)
                    val values = builder
                    builder.add(NavControllerLocal.local.provides(navController))
                    builder.add(NavigationLocals.callbacks.provides(ActivityCallbacks(mainActivity)))
                    builder.add(WindowInfoLocal.local.provides(windowInfo))
                    builder.add(ActivityLocal.local.provides(mainActivity))
                    builder.add(NavigationLocals.navigator.provides(mainNavigator))
                    builder.add(NavigationLocals.launcher.provides(launcher))
                    builder.add(NavigationLocals.handler.provides(CombinedNavigator(mainNavigator, launcher)))
                    builder.add(UrlProviderLocal.local.provides(mainActivity.urlProvider))
                    builder.add(AnalyticsLocal.local.provides(AnalyticsTracker(mainActivity.analyticsTrackers)))
                    val darkTheme = flag
                    // flag is read as darkTheme and goes to both ThemeProviders.themeValues and
                    // StyleLocals.values. Their entries follow the nine single values.
                    builder.addSpread(ThemeProviders.themeValues(darkTheme, null, slots, 2))
                    builder.addSpread(StyleLocals.values(darkTheme, slots))
                    // The array is sized from values.size() after both spreads, so it holds every
                    // single and spread value. MainScreenContent receives the same mainActivity
                    // and mainNavigator that were provided as locals.
                    ComposerUtils.provideLocals(
                        values.toArray(arrayOfNulls<ProvidedValue<*>>(values.size())),
                        ComposableLambdas.composableLambda(
                            -459888243,
                            MainScreenContent(1, mainActivity, mainNavigator),
                            slots
                        ),
                        slots,
                        56
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else if (flag) {
                    val slots = composer as ComposerImpl
                    slots.startReplaceGroup(348365041)
                    val arrangement = Arrangements.spacedBy(16f)
                    val alignment = Alignments.centerVertically
                    val garreMexState = activity as GarreMexState
                    val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, slots, 54)
                    val keyHash = slots.compoundKeyHash
                    val localMap = slots.currentCompositionLocalMap
                    val rowModifier = ComposedModifiers.materialize(slots, EmptyModifier.INSTANCE)
                    val nodeFactory = ComposeUiNodeSetters.nodeConstructor
                    // The row node is created only while inserting. On recomposition the existing
                    // node is reused, and the setters below update it.
                    slots.startReusableNode()
                    if (slots.inserting) {
                        slots.createNode(nodeFactory)
                    } else {
                        slots.useNode()
                    }
                    ComposerUtils.setNodeValue(slots, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerUtils.setNodeValue(slots, localMap, ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is written when inserting or when it differs from the
                    // remembered value, so unchanged runs skip that update.
                    if (slots.inserting || slots.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, slots, keyHash, setKeyHash)
                    }
                    ComposerUtils.setNodeValue(slots, rowModifier, ComposeUiNodeSetters.setModifier)
                    val garreMex = garreMexState.match
                    var teams: List<*>? = null
                    // The home badge uses the first team. A missing match, missing teams or an
                    // empty team list leaves this group empty.
                    val homeTeam = garreMex?.teams?.firstOrNull()
                    slots.startReplaceGroup(42717212)
                    if (homeTeam != null) {
                        TeamBadges.teamBadge(homeTeam, garreMex!!.status, true, slots, 384)
                    }
                    slots.endReplaceGroup()
                    slots.startReplaceGroup(42721879)
                    if (garreMex != null) {
                        // Between the badges: the match's score with the half-time flag and scores.
                        RouteBase.i(garreMex, garreMexState.isHalfTime, garreMexState.halfTimeScore, true, slots, 3592)
                    }
                    slots.endReplaceGroup()
                    if (garreMex != null) {
                        teams = garreMex.teams
                    }
                    slots.startReplaceGroup(42725664)
                    // teams stays null when the match is null. Any non-null list must hold a
                    // second entry of type GarreMexTeamUiEntity, or the index or the cast fails.
                    if (teams != null) {
                        TeamBadges.teamBadge(
                            teams[1] as GarreMexTeamUiEntity,
                            garreMex!!.status,
                            false,
                            slots,
                            384
                        )
                    }
                    slots.endReplaceGroup()
                    // endNode closes the row started by startReusableNode. The two badge groups
                    // and the score group sit between them, and the outer group ends after the
                    // node.
                    slots.endNode()
                    slots.endReplaceGroup()
                } else {
                    val slots = composer as ComposerImpl
                    slots.startReplaceGroup(348998681)
                    val titleColor = slots.consume(ColorsLocal.local).headerText
                    val titleStyle = slots.consume(TypographyLocal.local).headerTitle
                    // This branch is shown when flag is false: the match-centre title string in
                    // the theme's header color and title style. Most text parameters are left at
                    // 0, null or false.
                    TextComposables.text(
                        Strings.stringResource(R.string.match_centre_title, slots),
                        null, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        titleStyle, slots, 0, 0, 65530
                    )
                    slots.endReplaceGroup()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typographyLocal = TypographyLocal.local
                    val slots = composer as ComposerImpl
                    val labelStyle = slots.consume(typographyLocal).tabLabel
                    val textColor: Long
                    // Only the color depends on flag. Each choice reads it inside its own group,
                    // so switching flag swaps groups instead of reusing one slot.
                    if (flag) {
                        slots.startReplaceGroup(186209895)
                        textColor = slots.consume(ColorsLocal.local).selectedText
                        slots.endReplaceGroup()
                    } else {
                        slots.startReplaceGroup(186317124)
                        textColor = slots.consume(ColorsLocal.local).unselectedText
                        slots.endReplaceGroup()
                    }
                    // In this branch activity must be the label String. composer and slots are the
                    // same object here.
                    TextComposables.text(
                        activity as String,
                        null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 0, 65530
                    )
                }
            }
        }
    }
}
