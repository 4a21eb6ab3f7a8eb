/*
 * Builds the rows of a main menu lazy list, one body per variant. Variants 0 to 8 each check the
 * changed flags and read a label and icon from resources. Each takes a NavigationAction with a
 * row-specific integer from the composer's remembered slot and passes these to RouteBase.j; some
 * rows add a trailing navigation or external-navigation icon. Any other variant wraps the variant
 * 8 row in a composable lambda and hands it to DebugOnly with adjusted flags.
 */
package app.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.actions.ViewModelEventDispatcher
import app.common.DebugOnly
import app.common.painterResource
import app.dispatch.ComposerImpl
import runtime.ComposerCompanion
import composable.ComposableLambdas
import app.resources.Strings
import com.telvidor.main.R

/**
 * navigation is the dispatcher shared by every row's click action, and variant picks the row. The
 * NavigationAction integer per variant is 3 for variant 0, 2 for 1, 5 for 2, 6 for 3, 7 for 4, 8
 * for 5, 9 for 6, 10 for 7 and 11 for 8.
 */
class MainMenuItemsContent(@JvmField val navigation: ViewModelEventDispatcher, @JvmField val variant: Int) : Function3<Any, Any?, Any?, Any> {
    override fun invoke(p0: Any, p1: Any?, p2: Any?): Any {
        when (this.variant) {
            0 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                // With changed = 16, the mask 0x51 gives 16, so the row is skipped when the
                // composer is skipping. With 17 the mask gives 17 and the row is rebuilt.
                val changed = (p2 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This row pairs the more_menu_app_theme label with the ic_menu_app_tracking
                    // icon, the same icon variant 8 uses.
                    val rowLabel = Strings.stringResource(R.string.more_menu_app_theme, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_app_tracking, composer, 0)
                    // Rows with a trailing icon pass it as the fourth argument together with 32832
                    // and 40. Rows without one pass null, 64 and 56.
                    val externalIcon = painterResource(R.drawable.ic_menu_navigation, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    // Each row uses its own group key. The group is closed once the remembered
                    // action is settled and before RouteBase.j runs, so only the remember
                    // bookkeeping sits inside it.
                    composerImpl.startReplaceableGroup(1772984737)
                    val navigation = this.navigation
                    // changed(navigation) is called on every pass before the remembered slot is
                    // read, so both calls happen in the same order whether or not a new action is
                    // built.
                    val navigationChanged = composerImpl.changed(navigation)
                    // Reuse the remembered click action unless the navigation instance changed
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        // NavigationAction's integer picks the event; each row passes a
                        // different one, here 3.
                        action = NavigationAction(navigation, 3)
                        // On the first composition the slot holds ComposerCompanion.Empty, so this
                        // branch runs and stores the action. A later pass with the same navigation
                        // finds the stored action and skips the allocation.
                        composerImpl.updateRememberedValue(action)
                    }
                    // The cast expects the slot to hold a Function0; any other stored value would
                    // throw ClassCastException here.
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, externalIcon, false, composerImpl, 32832, 40)
                }
            }
            // Explore row: NavigationAction with 2, no trailing icon, so it passes null, 64 and
            // 56.
            1 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_explore, composer)
                    val rowIcon = painterResource(R.drawable.ic_home, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772740669)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 2)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, null, false, composerImpl, 64, 56)
                }
            }
            // Pools row: NavigationAction with 5 and no trailing icon.
            2 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_pools, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_pools, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772750587)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 5)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, null, false, composerImpl, 64, 56)
                }
            }
            // Fixtures and results row: NavigationAction with 6 and no trailing icon.
            3 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_fixtures_results, composer)
                    val rowIcon = painterResource(R.drawable.ic_matches, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772760702)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 6)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, null, false, composerImpl, 64, 56)
                }
            }
            // Tickets row: NavigationAction with 7. It adds the external-navigation icon, so like
            // variant 0 it passes 32832 and 40.
            4 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_tickets, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_tickets, composer, 0)
                    val externalIcon = painterResource(R.drawable.ic_menu_navigation_external, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772836733)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 7)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, externalIcon, false, composerImpl, 32832, 40)
                }
            }
            // Official store row: NavigationAction with 8, plus the external-navigation icon.
            5 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_official_store, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_store, composer, 0)
                    val externalIcon = painterResource(R.drawable.ic_menu_navigation_external, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772850075)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 8)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, externalIcon, false, composerImpl, 32832, 40)
                }
            }
            // Games hub row: NavigationAction with 9, plus the external-navigation icon.
            6 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_games_hub, composer)
                    val rowIcon = painterResource(R.drawable.ic_play, composer, 0)
                    val externalIcon = painterResource(R.drawable.ic_menu_navigation_external, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772863006)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 9)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, externalIcon, false, composerImpl, 32832, 40)
                }
            }
            // Privacy policy row: NavigationAction with 10, plus the external-navigation icon.
            7 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_privacy_policy, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_policy, composer, 0)
                    val externalIcon = painterResource(R.drawable.ic_menu_navigation_external, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1772926940)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 10)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, externalIcon, false, composerImpl, 32832, 40)
                }
            }
            // App tracking row: NavigationAction with 11 and no trailing icon. The else branch
            // reuses this variant inside DebugOnly.
            8 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_app_tracking, composer)
                    val rowIcon = painterResource(R.drawable.ic_menu_app_tracking, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1540390845)
                    val navigation = this.navigation
                    val navigationChanged = composerImpl.changed(navigation)
                    var action = composerImpl.rememberedValue()
                    if (navigationChanged || action === ComposerCompanion.Empty) {
                        action = NavigationAction(navigation, 11)
                        composerImpl.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.RouteBase.j(rowLabel, rowIcon, onClick, null, false, composerImpl, 64, 56)
                }
            }
            else -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                // changed is a var here because the scope bits may be added below, before the skip
                // test runs.
                var changed = (p2 as Number).toInt()
                // Record whether the item scope changed when the caller left it undetermined
                if ((changed and 0xe) == 0) {
                    // For example, changed = 16 with an unchanged scope becomes 18, and with a
                    // changed scope it becomes 20.
                    changed = changed or if ((composer as ComposerImpl).changed(lazyItem)) 4 else 2
                }
                // 0x5b adds bits 2 and 8 to the 0x51 mask, so the scope bits written above take
                // part in the test. 18 masks to 18 and may skip, while 20 masks to 16 and is
                // rebuilt.
                if ((changed and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A new MainMenuItemsContent with variant 8 is built on each call and wrapped
                    // under key 481248772. The flags passed on keep only the scope bits and add
                    // 0x30, so changed = 20 yields 4 or 0x30, which is 52.
                    DebugOnly(lazyItem, ComposableLambdas.composableLambda(481248772, MainMenuItemsContent(this.navigation, 8), composer), composer, (changed and 0xe) or 0x30)
                }
            }
        }
        return Unit
    }
}
