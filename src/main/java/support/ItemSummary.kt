package support

import android.content.Context

/** The SDK list's helper over the app's context (the SDK list view model holds one). */
class ItemSummary(val context: Context)
