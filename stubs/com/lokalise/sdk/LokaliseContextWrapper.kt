// Stand-in for Lokalise's LokaliseContextWrapper (over-the-air string translations), which no
// registry serves: wrap() hands the context back as it is, so strings come from the app's resources.
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {
    @JvmStatic
    fun wrap(context: Context): Context = context
}
