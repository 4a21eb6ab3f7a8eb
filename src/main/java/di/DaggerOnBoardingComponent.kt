/*
 * Builds the on-boarding's dependency graph by hand. The builder collects the activity and the
 * core component, and build() checks that both are set before it constructs the component. Each
 * inject overload then assigns fields on the activity or on one step fragment. The activity and
 * every step fragment share one lazily made flow presenter. Step fragments reach their overloads
 * through the injector that inject(activity) puts on the activity.
 */
package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.onboarding.favouriteteam.Rwc23OnBoardingFavouriteTeamFragment
import com.pl.rwc.onboarding.followedteams.Rwc23OnBoardingFollowedTeamsFragment
import com.pl.rwc.onboarding.master.OnBoardingActivity
import com.pl.rwc.onboarding.signup.OnBoardingSignUpFragment
import com.pl.rwc.onboarding.splash.Rwc23OnBoardingSplashFragment
import com.pl.rwc.onboarding.welcome.OnBoardingWelcomeFragment
import jg.FavouriteTeamPresenter
import mg.FollowedTeamsPresenter
import onboarding.OnBoardingPresenter
import signup.OnBoardingSignUpPresenter
import ug.OnBoardingWelcomePresenter
import tg.OnBoardingSplashPresenter
import tracking.OnboardingTracker
import yb.FirebaseDeeplinkHandler
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.onboarding.favouriteteam.FavouriteTeamPresenter as TeamSelectionPresenter
import com.pl.rwc.onboarding.favouriteteam.OnBoardingFavouriteTeamFragment
import com.pl.rwc.onboarding.favouriteteam.TeamGroupAdapter
import com.pl.rwc.onboarding.favouriteteam.item.TeamItem
import com.pl.rwc.onboarding.favouriteteam.items.decorations.InfoItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.items.decorations.ItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import javax.inject.Provider

/** [OnBoardingComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerOnBoardingComponent private constructor(
    private val activity: OnBoardingActivity,
    private val coreComponent: CoreComponent,
) : OnBoardingComponent {

    /**
     * This is built on first use and then kept. The activity and every step presenter this
     * component makes therefore hold the same flow presenter for the component's life.
     */
    private val presenter by lazy { OnBoardingPresenter(activity, coreComponent.onBoardingStore()) }
    /**
     * One tracker per component is handed to the activity's step fragments, except the grid
     * favourite-team fragment.
     */
    private val onboardingTracker by lazy { OnboardingTracker() }

    override fun inject(activity: OnBoardingActivity) {
        activity.presenter = presenter
        activity.moduleNavigator = coreComponent.moduleNavigator()
        // This dispatches on the fragment's runtime type to the overloads below, taking the first
        // branch that matches. A fragment of any other type falls through the when and is left
        // uninjected.
        activity.fragmentInjector = dagger.android.AndroidInjector { fragment ->
            when (fragment) {
                is OnBoardingWelcomeFragment -> inject(fragment)
                is OnBoardingSignUpFragment -> inject(fragment)
                is Rwc23OnBoardingFavouriteTeamFragment -> inject(fragment)
                is Rwc23OnBoardingFollowedTeamsFragment -> inject(fragment)
                is Rwc23OnBoardingSplashFragment -> inject(fragment)
                is OnBoardingFavouriteTeamFragment -> inject(fragment)
            }
        }
    }

    /**
     * Each call makes a new step presenter around the given fragment; only the flow presenter and
     * tracker are shared.
     */
    override fun inject(fragment: OnBoardingWelcomeFragment) {
        fragment.presenter = OnBoardingWelcomePresenter(fragment, presenter)
        fragment.tracker = onboardingTracker
    }

    override fun inject(fragment: OnBoardingSignUpFragment) {
        fragment.presenter = OnBoardingSignUpPresenter(fragment, presenter)
        fragment.tracker = onboardingTracker
    }

    /**
     * The team steps' presenters get the rugby API service and user settings from the core
     * component, along with the shared flow presenter.
     */
    internal fun inject(fragment: Rwc23OnBoardingFollowedTeamsFragment) {
        fragment.presenter = FollowedTeamsPresenter(
            fragment, coreComponent.rugbyApiService(), coreComponent.userSettings(), presenter,
        )
        fragment.tracker = onboardingTracker
    }

    /**
     * Every call builds a new deeplink handler, while the module navigator comes from the core
     * component, as the activity's does.
     */
    internal fun inject(fragment: Rwc23OnBoardingSplashFragment) {
        fragment.presenter = OnBoardingSplashPresenter(
            fragment, coreComponent.contentApiService(), coreComponent.onBoardingStore(), presenter,
        )
        fragment.firebaseDeeplinkHandler = FirebaseDeeplinkHandler()
        fragment.moduleNavigator = coreComponent.moduleNavigator()
        fragment.tracker = onboardingTracker
    }

    /** The team steps' fragments are internal to their module, so the component's interface leaves them out. */
    internal fun inject(fragment: Rwc23OnBoardingFavouriteTeamFragment) {
        fragment.presenter = FavouriteTeamPresenter(
            fragment, coreComponent.rugbyApiService(), coreComponent.userSettings(), presenter,
        )
        fragment.tracker = onboardingTracker
    }

    /** The favourite-team step in its grid form (a team a cell, continue saves the choice). */
    internal fun inject(fragment: OnBoardingFavouriteTeamFragment) {
        val section = FavouriteTeamSection()
        // This is read in pixels from the activity's resources and used as the spacing of both
        // grid decorations below.
        val spacing = activity.resources.getDimensionPixelSize(com.telvidor.main.R.dimen.rwc_list_spacing)
        fragment.onBoardingFavouriteTeamSection = section
        fragment.groupAdapter = TeamGroupAdapter(section)
        // Each get() makes a new TeamItem, so the fragment can ask for one item per team.
        fragment.teamItemProvider = Provider { TeamItem() }
        // The grid has two columns, so with a team a cell the grid is two teams wide.
        fragment.gridLayoutManager = GridLayoutManager(activity, 2)
        fragment.presenter = TeamSelectionPresenter(
            fragment, coreComponent.rugbyApiService(), coreComponent.userSettings(), presenter,
        )
        fragment.onBoardingFavouriteItemGridDecoration = ItemGridDecoration(spacing).apply { types += TeamItem::class }
        fragment.onBoardingFavouriteTeamInfoTeamItemGridDecoration = InfoItemGridDecoration(spacing)
        // Unlike the other steps, this fragment gets the core component's analytics tracker, not
        // the shared onboardingTracker.
        fragment.tracker = coreComponent.analyticsTracker()
    }

    /**
     * The builder holds its inputs until build(). Each setter returns the builder so calls chain,
     * and calling a setter again replaces its earlier value.
     */
    private class Builder : OnBoardingComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: OnBoardingActivity? = null

        override fun appComponent(component: CoreComponent): OnBoardingComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: OnBoardingActivity): OnBoardingComponent.Builder = apply { this.activity = activity }

        /**
         * This throws IllegalStateException naming the first input still null, with the activity
         * checked before the core component.
         */
        override fun build(): OnBoardingComponent = DaggerOnBoardingComponent(
            checkNotNull(activity) { "OnBoardingActivity must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): OnBoardingComponent.Builder = Builder()
    }
}
