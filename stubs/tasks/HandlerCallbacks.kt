// tasks.HandlerCallbacks: Glide's ResourceRecycler.ResourceRecyclerCallback, under the name the
// decompiled code uses: message 1 recycles the tasks.Task it carries.
package tasks

import android.os.Handler
import android.os.Message

class HandlerCallbacks(private val type: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Task).run()
            return true
        }
        return false
    }
}
