// s5.s_2: androidx.media3.common.util.SystemHandlerWrapper's message, under the name the decompiled
// code uses: b() obtains one, a is the Android message it wraps, b sends it.
package s5

import android.os.Message

class s_2 {
    var a: Message? = null

    fun b() {
        a!!.sendToTarget()
    }

    companion object {
        fun b(): s_2 = s_2()
    }
}
