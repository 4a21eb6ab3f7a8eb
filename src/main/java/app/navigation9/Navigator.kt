package app.navigation9

import androidx.navigation.NavController
import navigation.Destination

interface Navigator {

    var currentNavigator: NavController?

    fun canBack(): Boolean?

    fun resolveController(): NavController?

    /**
     * The replace flag and the controller are passed through to the implementation as given.
     */
    fun navigate(destination: Destination, replace: Boolean, controller: NavController?): Unit?

    fun root(): NavController?
}
