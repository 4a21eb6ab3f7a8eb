package app.moments

import android.view.View

/** Takes a tap and does nothing with it, so that the views beneath get none. */
internal class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
