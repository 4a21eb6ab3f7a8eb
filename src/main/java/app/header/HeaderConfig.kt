package app.header

import app.garlevo.GarleVoConfig

/**
 * A widget's header: whether it shows, its brand bar, title and colour overrides, and the optional
 * header button with its link (opened outside the app when [headerButtonLinkExternal]).
 */
data class HeaderConfig(
    val displayHeader: Boolean,
    val garleVo: GarleVoConfig,
    val headerTitle: String,
    val headerTextColor: List<*>,
    val headerBackgroundColor: List<*>,
    val headerButtonText: String = "",
    val headerButtonLink: String = "",
    val headerButtonLinkExternal: Boolean = false,
)
