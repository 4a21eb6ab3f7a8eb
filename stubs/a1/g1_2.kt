// a1.g1_2: androidx.compose.runtime.MutableIntState (a snapshot int state, mutableIntStateOf's), under
// the name the decompiled code uses; m sets its value (intValue), as the tab rows store the tapped tab.
package a1

typealias g1_2 = androidx.compose.runtime.MutableIntState

fun g1_2.m(value: Int) {
    intValue = value
}
