package content2

/** The type a reference gets when the CMS gives none or one no type has. */
object ContentEntityDefaults {
    val default: ContentType2 = object : ContentType2("unknown") {}
}
