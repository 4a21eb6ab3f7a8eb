// p5.g_2: androidx.media3.common.C, under the name the decompiled code uses: d the Widevine UUID.
package p5

import androidx.media3.common.C
import java.util.UUID

object g_2 {
    val d: UUID = C.WIDEVINE_UUID
}
