package app.util

/** The value kept under [key], or an empty string when the map has none. */
fun getOrEmpty(key: String, values: Map<String, String>): String = values[key] ?: ""
