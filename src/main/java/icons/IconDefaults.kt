package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon an action button shows when its caller names none. */
object IconDefaults {
    @JvmStatic
    fun defaultIcon(): ImageVector = Icons.Filled.Add
}
