/*
 * Declares the on-boarding component's contract, which DaggerOnBoardingComponent implements by
 * hand. It has injects for the activity and for the welcome and sign-up fragments, and a builder
 * that takes the core component and the activity.
 */
package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.onboarding.master.OnBoardingActivity
import com.pl.rwc.onboarding.signup.OnBoardingSignUpFragment
import com.pl.rwc.onboarding.welcome.OnBoardingWelcomeFragment
import dagger.BindsInstance
import dagger.Component

/** The on-boarding's activity and the fragments of its steps, which share one flow presenter. */
@Component(dependencies = [CoreComponent::class])
interface OnBoardingComponent {

    /**
     * The implementation also puts a fragment injector on the activity, which reaches the team and
     * splash steps not listed here.
     */
    fun inject(activity: OnBoardingActivity)

    fun inject(fragment: OnBoardingWelcomeFragment)

    fun inject(fragment: OnBoardingSignUpFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        @BindsInstance
        fun activity(activity: OnBoardingActivity): Builder

        fun build(): OnBoardingComponent
    }
}
