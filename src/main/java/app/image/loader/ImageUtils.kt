/*
 * Holds shared helpers for image loading: bitmap config constants, an empty header set, quiet
 * closing, and MIME type lookup from a URL. It also caches one per-view object in a view tag,
 * detects asset URIs and resolves sizes.
 */
package app.image.loader

import android.net.Uri
import android.widget.ImageView
import com.telvidor.main.R
import ia.u_2
import ja.a_2
import ja.g_2
import okhttp3.Headers
import app.support.util.t1_2

object ImageUtils {

    @JvmField
    val PIXEL_CONFIGS = arrayOf(android.graphics.Bitmap.Config.ARGB_8888, android.graphics.Bitmap.Config.RGBA_F16)

    @JvmField
    val HARDWARE_CONFIG = android.graphics.Bitmap.Config.HARDWARE

    @JvmField
    val EMPTY_HEADERS = Headers.Builder().build()

    fun closeQuietly(closeable: java.io.Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            // Only checked exceptions are swallowed; runtime ones still propagate.
            throw e
        } catch (ignored: Exception) {
        }
    }

    fun mimeTypeFromUrl(mimeTypeMap: android.webkit.MimeTypeMap, url: String?): String? {
        if (!url.isNullOrBlank()) {
            // Fragment, query and directory part are cut off before the text after the last dot is
            // taken: "a/b.png?w=1#top" gives "png". A name with no dot gives an empty extension.
            val extension =
                url
                    .substringBefore('#')
                    .substringBefore('?')
                    .substringAfterLast('/')
                    .substringAfterLast('.', missingDelimiterValue = "")
            return mimeTypeMap.getMimeTypeFromExtension(extension)
        }
        return null
    }

    // Double-checked: the manager is created once per view and kept in its tag.
    fun ImageView.requestManager(): u_2 {
        // The first read skips the lock; the locked second read stops two threads from creating
        // and registering two managers for one view.
        val friendManager = getTag(R.id.coil_request_manager) as? u_2
        if (friendManager != null) return friendManager
        synchronized(this) {
            var manager = getTag(R.id.coil_request_manager) as? u_2
            if (manager == null) {
                manager = u_2(this)
                addOnAttachStateChangeListener(manager)
                setTag(R.id.coil_request_manager, manager)
            }
            return manager
        }
    }

    /**
     * True only for a file-scheme URI whose first path segment is android_asset, such as one with
     * path /android_asset/x.png.
     */
    fun Uri.isAssetUri(): Boolean {
        return scheme == android.content.ContentResolver.SCHEME_FILE &&
            pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * For an a_2 the result is its c. Otherwise scale ordinal 0 gives Int.MIN_VALUE and ordinal 1
     * gives Int.MAX_VALUE.
     */
    fun t1_2.resolveSize(scale: g_2): Int {
        return when (this) {
            is a_2 -> c
            else -> when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
