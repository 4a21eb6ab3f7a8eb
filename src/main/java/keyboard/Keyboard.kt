/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(context: Context, view: View) {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Without the JvmName, this extension would compile to the same JVM signature as the function
 * above, and the two would clash.
 */
@JvmName("hideKeyboardFrom")
fun Context.hideKeyboard(view: View) = hideKeyboard(this, view)
