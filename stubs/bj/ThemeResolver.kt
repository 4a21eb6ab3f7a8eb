// bj.ThemeResolver: the stories kit's theme resolver (inner layer, not in the tree). A plain
// stand-in: a palette keeps the builder it was resolved from, its mode and name; no defaults are
// filled in.
package bj

import android.content.Context
import com.torsano.domain.entities.theme.builders.ThemeBuilder

object ThemeResolver {
    class ResolvedTheme(val builder: ThemeBuilder, val isNight: Boolean, val name: String)

    fun resolve(builder: ThemeBuilder, ctx: Context, isNight: Boolean, name: String): ResolvedTheme =
        ResolvedTheme(builder, isNight, name)
}
