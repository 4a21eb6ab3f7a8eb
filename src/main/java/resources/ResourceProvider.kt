package resources

import android.content.Context

/** The app's resources, for view models that build texts. */
class ResourceProvider(private val context: Context) {
    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
