/*
 * Inserts a bitmap into the device's image store and wraps a send intent for the new content Uri
 * in a chooser. The work runs inside a Single, so it happens on each subscription.
 */
package sharing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import io.reactivex.Single
import javax.inject.Inject

/** Saves an image to the device's pictures and builds the chooser that shares it. */
class ImageSharer @Inject constructor(private val context: Context) {

    fun shareImage(bitmap: Bitmap): Single<Intent> = Single.fromCallable {
        // A failed insert returns null and is turned into an error of the Single rather than a
        // null intent.
        @Suppress("DEPRECATION")
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "gallery_image", null)
            ?: throw IllegalStateException("Image not saved")
        // The read permission lets the app the user picks open the Uri.
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Intent.createChooser(send, null)
    }
}
