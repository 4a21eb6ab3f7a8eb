// bj.ThemeType: the stories kit's theme modes (inner layer, not in the tree): which palettes a
// UiThemeBuilder builds.
package bj

enum class ThemeType { LIGHT_ONLY, DARK_ONLY, LIGHT_AND_DARK }
