package destinations

import android.content.Context
import android.net.Uri
import com.pl.library.sso.domain.entities.Destination
import resources.R

/** The deep link of a sign-in destination, as the sign-in navigation graph declares it. */
object DestinationUris {
    fun toUri(context: Context, destination: Destination): Uri =
        Uri.parse(context.getString(R.string.sso_deep_link_base) + destination.path)
}
