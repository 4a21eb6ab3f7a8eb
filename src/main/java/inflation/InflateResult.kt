/*
 * Result of one inflation: a view that may be null, and the name, context and attributes.
 */
package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(val view: View?, val name: String, val context: Context, val attrs: AttributeSet?) {
}
