// di.StorytellerComponent: the stories kit's Dagger graph (inner layer, not in the tree; also
// aj.StorytellerComponent), with the members the kit's compiling classes call. A plain stand-in.
package di

import datasource.StorytellerDatasourceManager
import javax.inject.Provider
import logging.LoggingService
import nl.LinkTracker

class StorytellerComponent {
    private val manager = StorytellerDatasourceManager()
    private val logging = LoggingService()

    val datasourceManagerProvider = Provider { manager }
    val loggingServiceProvider = Provider { logging }
    val trackerProvider = Provider { LinkTracker() }

    fun datasourceManager(): StorytellerDatasourceManager = manager

    fun dataSourceRegistry(): StorytellerDatasourceManager = manager
}
