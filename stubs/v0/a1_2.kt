// Material 3's DrawerState under R8's name.
package v0

typealias a1_2 = androidx.compose.material3.DrawerState
