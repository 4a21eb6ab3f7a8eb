/*
 * Declares the Dagger component for the main activity and six fragments, each with its own inject
 * method. Bindings come from the core component, which is a dependency, and from the activity the
 * builder binds.
 */
package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.moremenu.MoreMenuFragment
import com.pl.rwc.main.play.PlayFragment
import com.pl.rwc.news.NewsFragment
import com.pl.rwc.news.details.NewsDetailsFragment
import com.pl.rwc.teams.landing.TeamsLandingFragment
import com.pl.rwc.teams.profile.TeamProfileFragment
import dagger.BindsInstance
import dagger.Component

/** The main screen and the fragments of its tabs. */
@Component(dependencies = [CoreComponent::class])
interface MainComponent {

    fun inject(activity: MainActivity)

    fun inject(fragment: MoreMenuFragment)

    fun inject(fragment: PlayFragment)

    fun inject(fragment: TeamsLandingFragment)

    fun inject(fragment: TeamProfileFragment)

    fun inject(fragment: NewsFragment)

    fun inject(fragment: NewsDetailsFragment)

    @Component.Builder
    interface Builder {
        // This setter is named coreComponent here, whereas the other components in this package
        // name the same setter appComponent.
        fun coreComponent(component: CoreComponent): Builder

        // @BindsInstance makes the activity available to anything built for these inject targets.
        @BindsInstance
        fun activity(activity: MainActivity): Builder

        fun build(): MainComponent
    }
}
