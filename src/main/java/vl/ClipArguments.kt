// The stories kit's clip screens' arguments (StorytellerClipsFragment): each reads its flag from
// the fragment's arguments under the key the fragment's create() writes, or the given default.
package vl

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class BooleanArgument(
    private val fragment: Fragment,
    private val key: String,
    private val default: Boolean,
) : ReadOnlyProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        fragment.arguments?.getBoolean(key, default) ?: default
}

class EmbeddedArgument(fragment: Fragment, default: Boolean) :
    BooleanArgument(fragment, "ARG_IS_EMBEDDED", default)

class InitialBackEnabledArgument(fragment: Fragment, default: Boolean) :
    BooleanArgument(fragment, "ARG_INITIAL_BACK_ENABLED", default)

class AnimateActivityArgument(fragment: Fragment, default: Boolean) :
    BooleanArgument(fragment, "ARG_ANIMATE_ACTIVITY", default)

class RememberLastClipArgument(fragment: Fragment, default: Boolean) :
    BooleanArgument(fragment, "ARG_REMEMBER_LAST_CLIP_PER_COLLECTION", default)
