package articles

/** The look an article opens in. */
enum class NewsDetailsFragmentTheme { NEWS }
