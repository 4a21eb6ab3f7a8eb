/*
 * Binds the team icon and name of a favourite-team view inflated elsewhere. Only bind is offered,
 * so the caller must pass a view whose subtree holds both IDs, or requireViewById throws.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/view_rwc23_favourite_team, in the form the build tools generate. */
class ViewRwc23FavouriteTeamBinding private constructor(
    private val root: View,
    val imgTeamIcon: ImageView,
    val txtTeamName: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(root: View): ViewRwc23FavouriteTeamBinding = ViewRwc23FavouriteTeamBinding(
            root,
            root.requireViewById(R.id.imgTeamIcon),
            root.requireViewById(R.id.txtTeamName),
        )
    }
}
