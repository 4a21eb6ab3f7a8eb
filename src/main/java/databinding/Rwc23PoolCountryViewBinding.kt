/*
 * Binds a merge layout for one country's pool row: flag, name, and labels for played, won, drawn,
 * lost, bonus points, points difference and points. inflate merges the row's views into the
 * caller's parent and binds against it, so that parent becomes the binding's root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/rwc23_pool_country_view (a merge layout), in the form the build tools generate. */
class Rwc23PoolCountryViewBinding private constructor(
    private val root: View,
    val flag: ImageView,
    val countryName: TextView,
    val played: TextView,
    val won: TextView,
    val drawn: TextView,
    val lost: TextView,
    val bonusPoints: TextView,
    val pointsDifference: TextView,
    val points: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): Rwc23PoolCountryViewBinding {
            // Attaching must come first, because bind searches parent and each requireViewById
            // throws if its view is not there yet.
            inflater.inflate(R.layout.rwc23_pool_country_view, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): Rwc23PoolCountryViewBinding = Rwc23PoolCountryViewBinding(
            root,
            root.requireViewById(R.id.flag),
            root.requireViewById(R.id.countryName),
            root.requireViewById(R.id.played),
            root.requireViewById(R.id.won),
            root.requireViewById(R.id.drawn),
            root.requireViewById(R.id.lost),
            root.requireViewById(R.id.bonusPoints),
            root.requireViewById(R.id.pointsDifference),
            root.requireViewById(R.id.points),
        )
    }
}
