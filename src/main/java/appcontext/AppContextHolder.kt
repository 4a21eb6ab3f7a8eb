package appcontext

import android.content.Context

/**
 * The application context that code without a Context of its own (the Blaze kit's repositories,
 * the injection graph) reads its shared preferences through; null until the application sets it.
 */
object AppContextHolder {

    @JvmField
    var context: Context? = null
}
