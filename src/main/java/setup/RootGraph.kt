package setup

import kotlinx.serialization.Serializable

/**
 * The key of the graph nested in the onboarding graph, whose only screen is app.navigation3.Root.
 */
@Serializable
data object RootGraph
