/*
 * Holds the followed-teams screen's root, its list and its continue button. inflate inflates
 * unattached, then adds the root to a non-null parent itself when attachToParent is set, and
 * binds. bind finds each child by id, so a renamed or removed id in the layout makes it throw.
 */
package ig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/fragment_followed_teams, in the form the build tools generate. */
class FollowedTeamsBinding private constructor(
    private val root: View,
    val recyclerView: RecyclerView,
    val continueButton: Button,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FollowedTeamsBinding {
            val root = inflater.inflate(R.layout.fragment_followed_teams, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FollowedTeamsBinding = FollowedTeamsBinding(
            root,
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.continueButton),
        )
    }
}
