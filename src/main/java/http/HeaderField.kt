package http

/**
 * One request header, a name and its value, as headers.toHeaders hands it to OkHttp.
 */
data class HeaderField(val name: String, val value: String)
