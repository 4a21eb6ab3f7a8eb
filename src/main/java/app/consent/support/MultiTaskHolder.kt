package app.consent.support

import android.view.View

/**
 * One class under which the shrinker merged two-slot holders, so each caller reads the slots in
 * its own way: the splash's view factory reads the first slot as the [activity] it inflates in,
 * the consent kit's TV form reads the second as the view that holds its screens ([getContainer]).
 */
class MultiTaskHolder(@JvmField val activity: Any?, @JvmField val container: Any?) {

    /** The view that holds the consent screens (the second slot). */
    fun getContainer(): View = container as View
}
