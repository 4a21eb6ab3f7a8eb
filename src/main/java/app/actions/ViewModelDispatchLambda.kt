/*
 * Binds a stored target object to a two-argument call, so the same invoke can render different
 * screens or run other actions depending on the selector. Most branches cast the target to a view
 * model or data holder, cast p1 to the Composer, cast p2 to an Int and then ignore it, and call
 * one screen or widget composable. The changed flags for that call come from
 * ComposerUtils.updateChangedFlags applied to a fixed constant. Two branches do different work:
 * one reports a story-player banner ad event to analytics, and one finishes an Activity when a
 * navigation effect arrives. Every branch returns Unit.
 */
package app.actions

import account.AccountComposables
import android.app.Activity
import article.ArticleComposables
import benefits.BenefitsComposables
import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.bumptech.glide.c_2
import com.bumptech.glide.RouteBase
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import com.telvidor.main.explore.tabs.ExploreTabThirdViewModel
import com.telvidor.main.login.screen.LoginNamViewModel
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import com.telvidor.main.watch.tabs.WatchTabSecondViewModel
import com.telvidor.main.watch.tabs.WatchTabThirdViewModel
import com.telvidor.splash.SplashNamViewModel
import composables.SharedComposables
import exceptions.NoWhenBranchException
import explore.ExploreComposables
import featuredvideo.FeaturedVideoComposables
import fragments.ViewModelHolder
import functions.ComposableInvoker2
import holders.ComposableHolder
import home.MainComposables
import lists.ConfigLoader
import app.drarelin.BenefitsBlock
import navigation.NavigationEffect
import notifications.NotificationBinder
import placeholders.PlaceHolder
import content.show.Playable
import playables.PlaylistItem
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import reminders.ReminderHelper
import app.dispatch.ComposerUtils
import screens.ScreenComposables
import splash.SplashComposables
import app.stories.player2.StoryAnalyticsKt
import app.stories.player2.StoryPlayerViewModel
import app.stories.player.StoriesPlayerView
import storyviews.StoryPlayerFragment
import watch.WatchComposables
import app.widget.data.CirclesWidgetData
import app.widget.data.WidgetData
import widgets.CirclesComposables
import widgets.WidgetComposables
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * The expected type of target changes with the selector. Each construction must pair a selector
 * with a target of the type that branch casts to, or invoke throws ClassCastException.
 */
class ViewModelDispatchLambda(@JvmField val selector: Int, @JvmField val target: Any?) : ComposableInvoker2 {

    // The first argument is not used.
    constructor(ignored: Int, selector: Int, target: Any?) : this(selector, target)

    /**
     * Sets the selector to 29, which no branch lists, so the instance always takes the else branch
     * and renders the featured video playlist from widgetData. The view model and the Int are
     * dropped.
     */
    constructor(widgetData: FeaturedVideoPlaylistWidgetData, model: FeaturedVideoPlaylistViewModel, ignored: Int) : this(29, widgetData)

    /**
     * Every branch returns Unit; the Int second argument of the Composer branches is cast
     * and ignored, and the flags come from a fixed constant instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Unit is stored once as Any, so every branch returns the same value and fits the non-null
        // Any return type.
        val unit: Any = Unit
        when (selector) {
            // Composer branches share one shape: cast the target, take p1 as the Composer, cast p2
            // and discard it, then call a composable with the target, the Composer and the flags.
            // The constant 1 is used here, while selectors 1, 6 and 25 to 29 pass 7 or 9.
            0 -> { val vm = target as MyTeamLatestTabNamViewModel; val m = p1 as Composer; p2 as Int; ScreenComposables.MyTeamLatestTab(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            1 -> { val h = target as ComposableHolder; val m = p1 as Composer; p2 as Int; SharedComposables.HolderContent(h, m, ComposerUtils.updateChangedFlags(7)); return unit }
            2 -> { val vm = target as ExploreTabFirstNamViewModel; val m = p1 as Composer; p2 as Int; ExploreComposables.ExploreTabFirst(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            3 -> { val vm = target as ExploreTabSecondViewModel; val m = p1 as Composer; p2 as Int; SharedComposables.ExploreTabSecond(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            4 -> { val vm = target as ExploreTabThirdViewModel; val m = p1 as Composer; p2 as Int; PlaceHolder.ExploreTabThird(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            5 -> { val vm = target as LoginNamViewModel; val m = p1 as Composer; p2 as Int; AccountComposables.LoginScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            // Unlike the other Composer branches, this calls the activity's own MainContent, and
            // it passes the flags first and the Composer second.
            6 -> { val act = target as MainActivity; val m = p1 as Composer; p2 as Int; act.MainContent(ComposerUtils.updateChangedFlags(9), m); return unit }
            // Tracks a banner ad event for the story player. p1 gives the banner event type and p2
            // gives the ad unit id.
            7 -> { val act = target as StoriesPlayerView; val banner = p1 as BlazeGAMBannerHandlerEventType; val adUnitId = p2 as String
                // The view's host must be a StoryPlayerFragment and its view model a
                // StoryPlayerViewModel; otherwise a cast fails before anything is tracked.
                val holder: ViewModelHolder = act.host as StoryPlayerFragment
                val viewModel = holder.getViewModel() as StoryPlayerViewModel
                val playlist = viewModel.currentPlaylist()
                // First story found among the playlist's items
                var story: StoryModel? = null
                // If there is no current playlist, or its items are null, the loop is skipped and
                // story stays null.
                val items = playlist?.items
                if (items != null) {
                    for (item in items) {
                        val playable = (item as PlaylistItem).playable
                        // Each non-story item sets story back to null, so the loop stops only at
                        // the first Playable.Story. For example, with items [non-story, story A,
                        // story B] the result is story A.
                        story = if (playable is Playable.Story) playable.story else null
                        if (story != null) break
                    }
                }
                // When no story was found, the id and title are null. The event still carries the
                // content source, the STORY content type and the ad unit id.
                val ad = AnalyticsPropsAd(viewModel.contentSource, story?.id, story?.title, contentType = ContentType.STORY, adUnitId = adUnitId)
                // The action name comes from the banner event type, the category is AD, and the
                // label is derived from the view model.
                viewModel.trackEvent(AnalyticsEvent.defaultEvent(banner.toAnalyticEventActionName(), EventCategoryType.AD,
                    StoryAnalyticsKt.analyticsLabel(viewModel), ad = ad))
                return unit }
            // The one-letter calls here and in selectors 9, 15, 21 and 22 receive the same target,
            // Composer and flags as the named composables around them.
            8 -> { val vm = target as WatchTabFirstNamViewModel; val m = p1 as Composer; p2 as Int; c_2.t(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            9 -> { val vm = target as WatchTabSecondViewModel; val m = p1 as Composer; p2 as Int; RouteBase.A(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            10 -> { val h = target as WatchTabThirdViewModel; val m = p1 as Composer; p2 as Int; WatchComposables.WatchTabThird(h, m, ComposerUtils.updateChangedFlags(1)); return unit }
            11 -> { val vm = target as SplashNamViewModel; val m = p1 as Composer; p2 as Int; SplashComposables.SplashScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            12 -> { val vm = target as MainNamViewModel; val m = p1 as Composer; p2 as Int; MainComposables.MainScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            13 -> { val vm = target as ArticleViewModel; val m = p1 as Composer; p2 as Int; ArticleComposables.ArticleScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            14 -> { val vm = target as ListViewModel; val m = p1 as Composer; p2 as Int; ConfigLoader.ListScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            15 -> { val vm = target as FavoriteTeamViewModel; val m = p1 as Composer; p2 as Int; RouteBase.f(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            16 -> { val vm = target as GarreMexViewModel; val m = p1 as Composer; p2 as Int; PlaceHolder.GarreMexScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            17 -> { val vm = target as FollowTeamsViewModel; val m = p1 as Composer; p2 as Int; AccountComposables.FollowTeamsScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            18 -> { val vm = target as PromoViewModel; val m = p1 as Composer; p2 as Int; ScreenComposables.PromoScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            19 -> { val vm = target as NotificationViewModel; val m = p1 as Composer; p2 as Int; NotificationBinder.NotificationScreen(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            // The target may be null here, unlike in every other branch. The coroutine scope
            // argument is cast but not passed anywhere.
            20 -> { val act = target as Activity?; val scope = p1 as CoroutineScope; val nav = p2 as NavigationEffect
                // Only NavigationEffect.FINISH is accepted. Any other effect throws
                // NoWhenBranchException(0) before the activity is touched.
                if (nav != NavigationEffect.FINISH) throw NoWhenBranchException(0)
                // A null activity skips finish, and the branch still returns Unit.
                act?.finish(); return unit }
            21 -> { val vm = target as GameViewModel; val m = p1 as Composer; p2 as Int; c_2.e(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            22 -> { val vm = target as PoolsTabNamViewModel; val m = p1 as Composer; p2 as Int; c_2.m(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            23 -> { val vm = target as AskNotificationPermissionViewModel; val m = p1 as Composer; p2 as Int
                WatchComposables.AskNotificationPermission(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            24 -> { val vm = target as ReminderHelper; val m = p1 as Composer; p2 as Int; NotificationBinder.ReminderContent(vm, m, ComposerUtils.updateChangedFlags(1)); return unit }
            // This branch and the three widget branches after it pass 9 rather than the 1 used by
            // most screen branches.
            25 -> { val vm = target as BenefitsBlock; val m = p1 as Composer; p2 as Int; BenefitsComposables.BenefitsContent(vm, m, ComposerUtils.updateChangedFlags(9)); return unit }
            26 -> { val h = target as PlaceHolder; val m = p1 as Composer; p2 as Int; SharedComposables.PlaceHolderContent(h, m, ComposerUtils.updateChangedFlags(1)); return unit }
            27 -> { val vm = target as WidgetData; val m = p1 as Composer; p2 as Int; WidgetComposables.WidgetContent(vm, m, ComposerUtils.updateChangedFlags(9)); return unit }
            28 -> { val vm = target as CirclesWidgetData; val m = p1 as Composer; p2 as Int; CirclesComposables.CirclesContent(vm, m, ComposerUtils.updateChangedFlags(9)); return unit }
            else -> { val p = target as FeaturedVideoPlaylistWidgetData; val m = p1 as Composer; p2 as Int
                // Reached by selector 29 from the widget constructor and by any selector outside 0
                // to 28. A wrong selector therefore shows up as a ClassCastException on target,
                // not as a missing branch.
                FeaturedVideoComposables.FeaturedVideoPlaylist(p, m, ComposerUtils.updateChangedFlags(9)); return unit }
        }
    }
}
