// inflater.ViewPumpLayoutInflater: ViewPump's internal layout inflater (io.github.inflationx.viewpump),
// on the tree's copy of ViewPump: every view it creates goes through inflation.InterceptorChain, whose
// last step falls back to the platform's own creation (the android.widget/webkit/app prefixes for
// short names, as the phone inflater does).
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.view.ViewFactory
import inflation.InflateRequest
import inflation.InterceptorChain

class ViewPumpLayoutInflater(original: LayoutInflater, newContext: Context, private val cloned: Boolean) :
    LayoutInflater(original, newContext) {

    override fun cloneInContext(newContext: Context): LayoutInflater = ViewPumpLayoutInflater(this, newContext, true)

    override fun onCreateView(parent: View?, name: String, attrs: AttributeSet?): View? =
        InterceptorChain.get().proceed(InflateRequest(name, context, attrs, parent, platformCreator))?.view

    override fun onCreateView(name: String, attrs: AttributeSet?): View? = onCreateView(null, name, attrs)

    private val platformCreator = object : ViewFactory {
        override fun onCreateView(parent: View?, tag: String?, context: Context?, attributeSet: AttributeSet?): View? {
            for (prefix in PREFIXES) {
                try {
                    createView(tag, prefix, attributeSet)?.let { return it }
                } catch (e: ClassNotFoundException) {
                }
            }
            return super@ViewPumpLayoutInflater.onCreateView(tag!!, attributeSet)
        }
    }

    private companion object {
        val PREFIXES = arrayOf("android.widget.", "android.webkit.", "android.app.")
    }
}
