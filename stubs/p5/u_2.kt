// p5.u_2: androidx.media3.common.MediaItem.LiveConfiguration, under the name the decompiled code
// uses: made from its builder (MediaItem.LiveConfiguration.Builder).
package p5

import androidx.media3.common.MediaItem

class u_2(val builder: MediaItem.LiveConfiguration.Builder)
