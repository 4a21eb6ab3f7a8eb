package app.ui.team

/**
 * The common type of every widget's render options (ButtonParams, CardParams, BannerParams ...):
 * each is a data class built from the widget's string properties, and each prints itself as
 * "Params(...)".
 */
abstract class BaseParams
