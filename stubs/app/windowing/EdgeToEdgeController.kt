// app.windowing.EdgeToEdgeController: androidx.core's WindowInsetsControllerCompat of a view's window
// (WindowCompat.getInsetsController), under the name and argument order the decompiled code uses.
package app.windowing

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun EdgeToEdgeController(view: View, window: Window): WindowInsetsControllerCompat =
    WindowCompat.getInsetsController(window, view)
