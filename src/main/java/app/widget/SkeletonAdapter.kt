/*
 * Shows placeholder skeleton rows in a RecyclerView and never reads the list item at the bound
 * position. onCreateViewHolder inflates a layout holding one SkeletonItemCustomView and wraps it
 * in a SkeletonViewHolder, which sizes the root and the custom view for a row or a grid.
 * onBindViewHolder then hands the size provider, the current widgetLayout and the view type to the
 * custom view.
 */
package app.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.SkeletonItemWidgetBinding
import androidx.viewbinding.ViewBindings
import app.viewutil.WeakViewHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView
import com.telvidor.main.R

/**
 * widgetLayout is a var that is read on every bind, so a new value reaches items as they are
 * rebound, not ones already on screen.
 */
class SkeletonAdapter(
    val containerSizeProvider: WeakViewHolder,
    var widgetLayout: MelneNexLayout,
    val blazeViewType: BlazeViewType,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SkeletonDiffCallback()) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever returns SkeletonViewHolder.
        holder as SkeletonViewHolder
        try {
            holder.binding.widgetCustomView.g(
                holder.containerSizeProvider,
                widgetLayout,
                blazeViewType,
            )
        } catch (th: Throwable) {
            // A failure while configuring one item goes to the SDK's global catcher instead of
            // crashing the list, and that item is left unconfigured.
            BlazeSDK.globalThrowableCatcher.invoke(th, null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.blaze_layout_skeleton_item_widget, parent, false)
        val layout = view as ConstraintLayout
        val customView = ViewBindings.findChildViewById(view, R.id.blaze_skeleton_widgetCustomView) as SkeletonItemCustomView?
        if (customView == null) {
            val resourceName = view.resources.getResourceName(R.id.blaze_skeleton_widgetCustomView)
            // A layout without the required child fails right away, and the message carries the
            // full resource name of the missing ID.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is passed twice because it fills both the binding's root and its layout field.
        val itemBinding = SkeletonItemWidgetBinding(layout, layout, customView)
        return SkeletonViewHolder(containerSizeProvider, itemBinding)
    }

    /**
     * The class is inner so that init can read the adapter's blazeViewType.
     */
    inner class SkeletonViewHolder(
        val containerSizeProvider: WeakViewHolder,
        val binding: SkeletonItemWidgetBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            val itemView = binding.widgetCustomView
            val layout = binding.layout
            // Row items wrap their width and fill the row's height; grid items fill the cell's
            // width and wrap their height, while the custom view fills the whole item.
            when (blazeViewType) {
                BlazeViewType.ROW_VIEW -> {
                    layout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                BlazeViewType.GRID_VIEW -> {
                    layout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
}
