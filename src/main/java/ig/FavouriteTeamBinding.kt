/*
 * Holds the favourite-team screen's root, its list and its continue button. inflate never lets the
 * inflater attach the view; it adds the root to parent itself only when asked, so a null parent
 * leaves it detached. bind looks each child up by id and throws if the layout lacks one.
 */
package ig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/fragment_favourite_team, in the form the build tools generate. */
class FavouriteTeamBinding private constructor(
    private val root: View,
    val recyclerView: RecyclerView,
    val continueButton: Button,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FavouriteTeamBinding {
            val root = inflater.inflate(R.layout.fragment_favourite_team, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FavouriteTeamBinding = FavouriteTeamBinding(
            root,
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.continueButton),
        )
    }
}
