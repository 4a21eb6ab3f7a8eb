package extensions

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes the drawer of [drawerState] (animated) in this scope. */
fun CoroutineScope.closeDrawer(drawerState: DrawerState) {
    launch { drawerState.close() }
}
