/*
 * Builds one Brightcove Catalog per instance, set up with an account id, a policy key and its own
 * event emitter.
 */
package app.brightcove.player

import android.content.Context
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitterImpl

class CatalogProvider(val context: Context) {
    val catalog: Catalog = Catalog.Builder(EventEmitterImpl(), "YOUR_ACCOUNT_ID")
        .setPolicy("YOUR_POLICY_KEY")
        .build()
}
