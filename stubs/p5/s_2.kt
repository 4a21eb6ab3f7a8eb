// p5.s_2: androidx.media3.common.MediaItem.ClippingProperties, under the name the decompiled code
// uses: made from its builder (MediaItem.ClippingConfiguration.Builder).
package p5

import androidx.media3.common.MediaItem

class s_2(val builder: MediaItem.ClippingConfiguration.Builder)
