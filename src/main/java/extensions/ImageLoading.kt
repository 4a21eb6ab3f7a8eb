package extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [url] into this image through Glide, kept in its disk cache for the next page that shows
 * it; [submitTransform] may change the request first. [onLoadEnd] runs once the load ends, loaded
 * or failed. A null URL only clears the image.
 */
fun ImageView.loadAndCacheImage(
    url: String?,
    submitTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    onLoadEnd: () -> Unit = {},
) {
    if (url == null) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        onLoadEnd()
        return
    }
    val request = Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoadEnd()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onLoadEnd()
                return false
            }
        })
    submitTransform(request).into(this)
}
