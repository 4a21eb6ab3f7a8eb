package app.locale

/** A language the screens are asked for, by its code ("en", "fr" ...): the getScreen query's `language` variable. */
data class Language(val code: String)
