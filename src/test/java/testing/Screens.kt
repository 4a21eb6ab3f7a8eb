package testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Whether [this] activity shows a resumed fragment of class [T], at any depth of its fragments. */
inline fun <reified T : Fragment> FragmentActivity.shows(): Boolean =
    generateSequence(supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }
        .flatten().any { it is T && it.isResumed }
