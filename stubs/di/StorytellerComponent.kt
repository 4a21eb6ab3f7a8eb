// di.StorytellerComponent: the stories kit's Dagger graph (inner layer, not in the tree; also
// aj.StorytellerComponent), with the members the kit's compiling classes call. A plain stand-in.
package di

import aj.AppComponent
import datasource.StorytellerDatasourceManager
import javax.inject.Provider
import logging.LoggingService
import nl.LinkTracker
import sl.OnboardingRouter

class StorytellerComponent : AppComponent {
    private val manager = StorytellerDatasourceManager()
    private val logging = LoggingService()

    val datasourceManagerProvider = Provider { manager }
    val loggingServiceProvider = Provider { logging }
    val trackerProvider = Provider { LinkTracker() }
    override val datasourceManager = datasourceManagerProvider
    override val loggingService = loggingServiceProvider
    override val router = Provider { OnboardingRouter() }

    fun datasourceManager(): StorytellerDatasourceManager = manager

    fun dataSourceRegistry(): StorytellerDatasourceManager = manager
}
