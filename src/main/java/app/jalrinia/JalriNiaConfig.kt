/*
 * Holds the JalriNia credentials and a list of transformed events as global state that configure
 * sets. transformedEvents is lateinit, so reading it before configure throws
 * UninitializedPropertyAccessException.
 */
package app.jalrinia

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

object JalriNiaConfig {
    var credentials: JalriNiaCredentials? = null
    lateinit var transformedEvents: MutableList<Any?>

    var pendingCount = 0
    val successStatusCodes = HashSet(listOf(200, 202))
    val retryStatusCodes = HashSet(listOf(503, 504, 429))

    fun configure(datasetID: String, jalriNiaURL: String, accessKey: String) {
        Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n", datasetID, jalriNiaURL, accessKey)
        credentials = JalriNiaCredentials(datasetID, jalriNiaURL, accessKey)
        // Every configure call replaces the list, discarding any events already queued.
        transformedEvents = mutableListOf()
    }
}
