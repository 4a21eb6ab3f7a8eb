/*
 * Holds typed references to the views of activity_main. inflate creates the layout with no parent
 * and hands it to bind, which looks up each child by id once. The constructor is private, so
 * instances only come from these two factories.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvidor.main.R

/** View binding of layout/activity_main, in the form the build tools generate. */
class ActivityMainBinding private constructor(
    private val root: View,
    val bottomNavigation: BottomNavigationView,
    val moduleDownloadProgress: ProgressBar,
    val moduleLoadingGroup: Group,
    val moduleStatusText: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates with no parent, so layout attributes on the XML root are not turned into layout
         * params until a container adds the view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, null, false))

        /**
         * Throws IllegalArgumentException if any of the four ids is missing under root, since
         * requireViewById never returns null.
         */
        @JvmStatic
        fun bind(root: View): ActivityMainBinding = ActivityMainBinding(
            root,
            root.requireViewById(R.id.bottomNavigation),
            root.requireViewById(R.id.moduleDownloadProgress),
            root.requireViewById(R.id.moduleLoadingGroup),
            root.requireViewById(R.id.moduleStatusText),
        )
    }
}
