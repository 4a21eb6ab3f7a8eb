package config

/**
 * Remote configuration as the team screens read it: the id of the content (the widget list) to
 * show.
 */
interface RemoteConfigProvider {
    fun getContentId(): String
}
