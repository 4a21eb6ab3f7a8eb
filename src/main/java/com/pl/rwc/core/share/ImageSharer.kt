package com.pl.rwc.core.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.FileProvider
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * Shares a view as a picture: the view is drawn as it shows now, then written as a PNG to the
 * app's cache, which [FileProvider] hands to the chosen app with [text].
 */
class ImageSharer @Inject constructor(private val context: Context) {

    fun share(view: View, text: String): Single<Intent> {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return Single.fromCallable {
            val file = File(File(context.cacheDir, SHARED_DIR).apply { mkdirs() }, "share.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Intent.createChooser(send, null)
        }
    }

    private companion object {
        const val SHARED_DIR = "shared_images"
        const val AUTHORITY_SUFFIX = ".imagesharer"
    }
}
