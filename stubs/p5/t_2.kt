// p5.t_2: androidx.media3.common.MediaItem.DrmConfiguration, under the name the decompiled code
// uses: made from its builder (h4.f_2); a gives a builder of the same configuration back.
package p5

import androidx.media3.common.MediaItem
import h4.f_2

class t_2(builder: f_2) {
    private val scheme = builder.e
    private val licenseUri = builder.k_2

    fun a(): f_2 = f_2(0).also {
        it.e = scheme
        it.k_2 = licenseUri
    }

    fun build(): MediaItem.DrmConfiguration =
        MediaItem.DrmConfiguration.Builder(checkNotNull(scheme)).setLicenseUri(licenseUri).build()
}
