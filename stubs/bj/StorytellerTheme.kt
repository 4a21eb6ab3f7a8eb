// bj.StorytellerTheme: the stories kit's built theme (inner layer, not in the tree): the resolved
// light and dark palettes under the theme's name.
package bj

class StorytellerTheme(
    val light: ThemeResolver.ResolvedTheme,
    val dark: ThemeResolver.ResolvedTheme,
    val name: String?,
)
