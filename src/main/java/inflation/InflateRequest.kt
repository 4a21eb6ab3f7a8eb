/*
 * Bundles the inputs of one view inflation, all nullable, with the ViewFactory named
 * fallbackViewCreator; InterceptorChain.proceed takes it.
 */
package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.view.ViewFactory

data class InflateRequest(
        val name: String?,
        val context: Context?,
        val attrs: AttributeSet?,
        val parent: View?,
        val fallbackViewCreator: ViewFactory) {
}
