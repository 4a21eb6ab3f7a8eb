/*
 * Shows a gallery's images full screen in a ViewPager. Each page is an ImageView that Glide loads
 * when the page is created and that is removed when the pager destroys it. The pager opens at the
 * given position, the share button passes the current page's image to the callback, and the close
 * button dismisses the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.telvidor.main.R
import model.Gallery

/** A gallery's images full screen, paged from [position]; Share hands the image shown to [onShare]. */
class GalleryImagesDialog(
    context: Context,
    private val gallery: Gallery,
    private val position: Int,
    private val onShare: (String) -> Unit,
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_gallery_images)
        val pager = requireViewById<ViewPager>(R.id.pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = gallery.images.size

            // The pages are the ImageViews themselves, so a view matches its key only by identity.
            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(container.context).also {
                    // fitCenter scales the whole image to fit inside the page without cropping.
                    Glide.with(it).load(gallery.images[position]).fitCenter().into(it)
                    container.addView(it)
                }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        // This is set after the adapter is attached, so the pager has pages to select.
        pager.currentItem = position
        requireViewById<View>(R.id.imgShare).setOnClickListener {
            // getOrNull means that with an empty gallery or an index outside the images nothing is
            // shared, instead of the call throwing.
            gallery.images.getOrNull(pager.currentItem)?.let(onShare)
        }
        requireViewById<View>(R.id.imgClose).setOnClickListener { dismiss() }
    }
}
