// clips.ActivityIntentDelegate: a flag read from the activity's intent extras under the property's
// name (stories kit, inner layer, not in the tree).
package clips

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityIntentDelegate(private val activity: Activity, private val default: Boolean) :
    ReadOnlyProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        activity.intent.getBooleanExtra(property.name, default)
}
