// bj.StorytellerTheme: the stories kit's built
// theme (inner layer, not in the tree): the resolved light and dark palettes under the theme's
// name. A list view resolves it for its style (resolve): the palette of the style, or of the
// context's night mode for AUTO, and the list spacing it sets, with the kit's defaults (dp) where
// the theme sets none.
package bj

import android.content.Context
import android.content.res.Configuration
import com.torsano.domain.entities.StorytellerListViewStyle

class StorytellerTheme(
    val light: ThemeResolver.ResolvedTheme,
    val dark: ThemeResolver.ResolvedTheme,
    val name: String?,
) {
    fun resolve(context: Context, style: StorytellerListViewStyle = StorytellerListViewStyle.AUTO): ResolvedTheme {
        val night = when (style) {
            StorytellerListViewStyle.LIGHT -> false
            StorytellerListViewStyle.DARK -> true
            else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }
        return ResolvedTheme(if (night) dark else light)
    }

    /** A palette as a list lays it out. */
    class ResolvedTheme(val palette: ThemeResolver.ResolvedTheme) {
        private val lists get() = palette.builder.lists

        /** The palette's colours (the player's spinner takes the primary one). */
        val colors get() = palette.builder.colors

        val layout: Layout
            get() = Layout(
                Grid(
                    columns = lists.grid.columns ?: 2,
                    startSpacing = lists.row.startInset ?: 12,
                    topSpacing = lists.grid.topInset ?: 12,
                    endSpacing = lists.row.endInset ?: 12,
                    tileSpacing = lists.grid.tileSpacing ?: 8,
                ),
            )

        /** The list tiles' text: its title's line height (dp). */
        val listStyle: ListStyle
            get() = ListStyle(TextStyle(palette.builder.storyTiles.title.lineHeight ?: 16))

        fun resolve(): ResolvedTheme = this

        /** Grid spacing: end inset, columns, tile spacing, start inset. */
        fun grid(): Quad = layout.grid.let { Quad(it.endSpacing, it.columns, it.tileSpacing, it.startSpacing) }

        /** Row spacing: end inset, start inset, tile spacing. */
        fun clips(): Triple<Int, Int, Int> =
            Triple(lists.row.endInset ?: 12, lists.row.startInset ?: 12, lists.row.tileSpacing ?: 8)

        /** Home rows: end inset, tile spacing, start inset. */
        fun stories(): Triple<Int, Int, Int> =
            Triple(lists.home.endInset ?: 12, lists.row.tileSpacing ?: 8, lists.home.startInset ?: 12)
    }

    /** The home view's look in the style: its loading spinner in the palette's primary colour. */
    fun groupCTAView(context: Context, style: StorytellerListViewStyle): GroupCTAView =
        GroupCTAView(resolve(context, style).palette)

    class GroupCTAView(private val palette: ThemeResolver.ResolvedTheme) {
        fun spinnerColor(): ThemeColor = ThemeColor(
            palette.builder.colors.primary ?: if (palette.isNight) 0xFFFFFFFF.toInt() else 0xFF1A1A1A.toInt()
        )
    }

    class ThemeColor(private val value: Int) {
        fun color(): Int = value
    }

    class Layout(val grid: Grid)

    class ListStyle(val textStyle: TextStyle)

    class TextStyle(val lineHeight: Int)

    class Grid(val columns: Int, val startSpacing: Int, val topSpacing: Int, val endSpacing: Int, val tileSpacing: Int)

    data class Quad(val first: Int, val second: Int, val third: Int, val fourth: Int)
}
