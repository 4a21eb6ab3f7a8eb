// appbar.ToolbarBar: AppCompat's ToolbarActionBar (whose decor toolbar and window callback are
// package-private there), under the name the decompiled code uses: the toolbar whose menu view it
// closes and the window callback it tells when the action bar's menu panel opens or closes.
package appbar

import android.view.Window
import androidx.appcompat.widget.ActionMenuView

class ToolbarBar(@JvmField val decorToolbar: DecorToolbar, @JvmField val windowCallback: Window.Callback) {
    /** The decor toolbar's widget: the menu view it shows, if it has one yet. */
    class Bar(@JvmField val menuView: ActionMenuView?)

    class DecorToolbar(@JvmField val toolbar: Bar)
}
