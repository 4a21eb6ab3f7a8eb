package config

/** The event whose teams the menu's team picker lists (the teams request's `event/<id>`): the content's id. */
fun RemoteConfigProvider.teamsEndpoint(): String = getContentId()
