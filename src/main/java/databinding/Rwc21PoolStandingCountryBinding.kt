/*
 * Binds the country logo and name of a merge layout, which has no root of its own, so its children
 * are inflated straight into a caller's parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/rwc21_pool_standing_country (a merge layout), in the form the build tools generate. */
class Rwc21PoolStandingCountryBinding private constructor(
    private val root: View,
    val countryLogo: ImageView,
    val countryName: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): Rwc21PoolStandingCountryBinding {
            // With a non-null root and no attach flag, inflate attaches the merged children to
            // parent. This must happen before bind, whose lookups would otherwise throw, and the
            // binding's root is then parent itself.
            inflater.inflate(R.layout.rwc21_pool_standing_country, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): Rwc21PoolStandingCountryBinding = Rwc21PoolStandingCountryBinding(
            root,
            root.requireViewById(R.id.countryLogo),
            root.requireViewById(R.id.countryName),
        )
    }
}
