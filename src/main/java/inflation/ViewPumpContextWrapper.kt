/*
 * Context wrapper that answers the layout inflater service with its own inflater, built once on
 * the first request. It passes every other service name to the wrapped context.
 */
package inflation

import android.content.Context
import android.content.ContextWrapper
import kotlin.LazyThreadSafetyMode.NONE

class ViewPumpContextWrapper(context: Context?): ContextWrapper(context) {
    private val inflater by lazy(NONE, InflaterProvider(0, this))

    override fun getSystemService(name: String): Any? {
        return if (name == LAYOUT_INFLATER_SERVICE) {
            inflater
        } else {
            super.getSystemService(name)
        }
    }

    companion object
}
