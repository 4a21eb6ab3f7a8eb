// aj.AppComponent: the stories kit's Dagger graph as its onboarding screen reads it (inner layer,
// not in the tree); di.StorytellerComponent implements it.
package aj

import datasource.StorytellerDatasourceManager
import javax.inject.Provider
import logging.LoggingService
import sl.OnboardingRouter

interface AppComponent {
    val datasourceManager: Provider<StorytellerDatasourceManager>
    val loggingService: Provider<LoggingService>
    val router: Provider<OnboardingRouter>
}
