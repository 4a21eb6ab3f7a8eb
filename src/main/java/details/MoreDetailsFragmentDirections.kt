package details

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.R

/** Where the more-details screen leads in the sign-in graph (res/xml/nav_auth.xml). */
object MoreDetailsFragmentDirections {
    fun doneAction(): NavDirections = object : NavDirections {
        override val actionId = R.id.moreDetailsDone
        override val arguments = Bundle()
    }
}
