// h4.f_2: androidx.media3.common.MediaItem.DrmConfiguration.Builder, under the name the decompiled
// code uses, with the fields the code sets: e the DRM scheme, k_2 the licence server's URI.
package h4

import android.net.Uri
import java.util.UUID

class f_2(kind: Int) {
    var e: UUID? = null
    var k_2: Uri? = null
}
