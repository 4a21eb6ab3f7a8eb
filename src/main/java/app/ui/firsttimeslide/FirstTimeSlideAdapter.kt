/*
 * Feeds a RecyclerView with first-time slide items, copying each item's icon, header and
 * description onto a FirstTimeSlideBinding held by FirstTimeSlideViewHolder. As a ListAdapter, it
 * compares submitted lists through FirstTimeSlideDiffCallBack, and getItem reads the current list,
 * so the slides shown follow what is passed to submitList.
 */
package app.ui.firsttimeslide

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.blaze.binding.FirstTimeSlideBinding
import app.navigation2.setTypefaceFromResource
import slide.PlayerFirstTimeSlideItem as FirstTimeSlideItem

internal class FirstTimeSlideAdapter : ListAdapter<FirstTimeSlideItem, FirstTimeSlideViewHolder>(FirstTimeSlideDiffCallBack)
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstTimeSlideViewHolder
    {
        // The view is inflated with attachToParent false because RecyclerView attaches item views
        // itself.
        return FirstTimeSlideViewHolder(
            FirstTimeSlideBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: FirstTimeSlideViewHolder, position: Int)
    {
        val firstSlideItem = getItem(position)
        holder.binding.run()
        {
            // The icon resource is set as the view background, not as an image source.
            icon.setBackgroundResource(firstSlideItem.icon)

            header.run()
            {
                text = firstSlideItem.header.text
                textSize = firstSlideItem.header.textSize
            }

            description.run()
            {
                text = firstSlideItem.description.text
                textSize = firstSlideItem.description.textSize
            }

            // Colors are stored as resource ids and resolved against the item root's context at
            // bind time.
            header.setTextColor(root.context.getColor(firstSlideItem.header.textColorResId))
            description.setTextColor(root.context.getColor(firstSlideItem.description.textColorResId))
            // Typeface.DEFAULT is passed as the fallback typeface for each text view.
            description.setTypefaceFromResource(
                firstSlideItem.description.fontResId,
                defaultTypeface = Typeface.DEFAULT
            )
            header.setTypefaceFromResource(firstSlideItem.header.fontResId, defaultTypeface = Typeface.DEFAULT)
        }
    }

}
