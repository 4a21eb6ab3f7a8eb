// inflater.ReflectiveViewCreator: ViewPump's internal ReflectiveFallbackViewCreator
// (io.github.inflationx.viewpump): builds a view from its class name through its (Context,
// AttributeSet) constructor; null when that fails.
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.view.ViewFactory

class ReflectiveViewCreator : ViewFactory {
    override fun onCreateView(parent: View?, tag: String?, context: Context?, attributeSet: AttributeSet?): View? =
        try {
            Class.forName(tag!!).asSubclass(View::class.java)
                .getConstructor(Context::class.java, AttributeSet::class.java)
                .apply { isAccessible = true }
                .newInstance(context, attributeSet)
        } catch (e: Exception) {
            null
        }
}
