/*
 * Gives the video deep link component a hand-written builder. The builder keeps the core component
 * and the activity. build checks that both are set, then returns a component whose inject gives
 * the activity a new DeepLinkPresenter and ErrorVisualiser.
 */
package injection

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.video.deeplink.DeepLinkVideoActivity
import dagger.BindsInstance
import dagger.Component
import presentation.DeepLinkPresenter
import visualiser.ErrorVisualiser

/** The video deep link screen's component; [builder] gives it in the form dagger-compiler generates (the build runs no annotation processor). */
@Component(dependencies = [CoreComponent::class])
interface DeepLinkComponent {

    fun inject(activity: DeepLinkVideoActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        @BindsInstance
        fun activity(activity: DeepLinkVideoActivity): Builder

        fun build(): DeepLinkComponent
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = object : Builder {
            private var coreComponent: CoreComponent? = null
            private var activity: DeepLinkVideoActivity? = null

            // Each setter returns the same builder so calls chain; setting a value again replaces
            // the earlier one.
            override fun appComponent(component: CoreComponent): Builder = apply { coreComponent = component }

            override fun activity(activity: DeepLinkVideoActivity): Builder = apply { this.activity = activity }

            override fun build(): DeepLinkComponent {
                // Either missing value makes build throw IllegalStateException with its message.
                val view = checkNotNull(activity) { "DeepLinkVideoActivity must be set" }
                val core = checkNotNull(coreComponent) { "CoreComponent must be set" }
                return object : DeepLinkComponent {
                    override fun inject(activity: DeepLinkVideoActivity) {
                        // The presenter's view is the activity given to the builder, not the one
                        // passed to inject. The content API service is read from the core
                        // component on each inject.
                        activity.presenter = DeepLinkPresenter(view, core.contentApiService())
                        activity.errorVisualiser = ErrorVisualiser()
                    }
                }
            }
        }
    }
}
