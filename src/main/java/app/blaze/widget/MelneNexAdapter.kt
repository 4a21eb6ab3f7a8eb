/*
 * Supplies RecyclerView items for a list of WidgetLayoutTransform entries, diffed by ListAdapter
 * through WidgetItemCallback. onCreateViewHolder inflates a WidgetItemBinding, and the ViewHolder
 * init sizes it once according to blazeViewType. onBindViewHolder then fills it per position
 * through bindWidget, which builds a styled transform from widgetLayout and perItemStyleOverrides
 * and hands it, with the holder's callbacks and an accessibility identifier, to the custom widget
 * view. When a holder is recycled, stopAnimatedThumanil is called on its widget view before the
 * holder is reused.
 */
package app.blaze.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.WidgetItemBinding
import app.layout2.WidgetLayoutTransform
import app.viewutil.WeakViewHolder
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.MelneNexItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.MelneNexItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.lansano.otpublishers.headless.UI.adapter.WidgetClickListener

/**
 * The callback lambdas are not invoked in this class; onCreateViewHolder passes them into each
 * ViewHolder, and on each bind onWidgetDrew is forwarded from the holder to the widget view.
 */
internal class MelneNexAdapter(
    val containerSizeProvider: WeakViewHolder,
    private var widgetLayout: MelneNexLayout,
    private var perItemStyleOverrides: Map<MelneNexItemCustomMapping, MelneNexItemStyleOverrides>,
    private val onWidgetClicked: (widgetTransform: WidgetLayoutTransform, position: Int) -> Unit,
    private val onWidgetDrew: () -> Unit,
    private val accessibilityIdentifierPrefix: String,
    private val blazeViewType: BlazeViewType,
    private val widgetId: String,
) :
    ListAdapter<WidgetLayoutTransform, MelneNexAdapter.ViewHolder>(WidgetItemCallback()) {

    private var recyclerView: RecyclerView? = null
    private var lastPosition: Int = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All binding work goes through bindWidget, so a reused holder gets its click listener and
        // view state replaced on every bind.
        bindWidget(holder, position)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindWidget(holder: ViewHolder, position: Int) {
        val itemWidgetLayoutTransform = getItem(position)
        holder.binding.root.apply {
            // A new listener is attached on each bind, capturing this bind's position and item, so
            // a recycled holder does not keep the item it showed before.
            setOnClickListener(
                WidgetClickListener(
                    position, this@MelneNexAdapter, holder,
                    itemWidgetLayoutTransform
                )
            )
        }

        // The transform is recomputed on every bind from the adapter's current layout and override
        // map rather than cached on the holder.
        val widgetTransform =
            itemWidgetLayoutTransform.transform(widgetLayout, perItemStyleOverrides)

        holder.binding.apply {
            // For example, the prefix "carousel" at position 4 gives "carousel_4".
            val accessibilityIdentifier = "${accessibilityIdentifierPrefix}_$position"

            this.widgetCustomView.initVariables(
                holder.containerSizeProvider,
                itemWidgetLayoutTransform,
                blazeViewType,
                widgetTransform,
                holder.onWidgetDrew,
                accessibilityIdentifier
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the root's layout params be generated for that parent.
        val binding = WidgetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            containerSizeProvider,
            binding, onWidgetClicked, onWidgetDrew,
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // super runs first, then the widget view's animation is stopped so a holder waiting in the
        // recycle pool does not keep animating off screen.
        holder.binding.widgetCustomView.stopAnimatedThumanil()
    }

    inner class ViewHolder(
        val containerSizeProvider: WeakViewHolder,
        val binding: WidgetItemBinding,
        val onWidgetClicked: (widgetTransform: WidgetLayoutTransform, position: Int) -> Unit,
        val onWidgetDrew: () -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sizing is applied once, when the holder is created, not on bind, since blazeViewType is
         * fixed for the adapter's lifetime.
         */
        init {
            binding.apply {
                val widgetView = widgetCustomView
                val container = this.container

                when (this@MelneNexAdapter.blazeViewType) {
                    BlazeViewType.ROW_VIEW -> {
                        // Row items take their natural width and fill the row's height, so they
                        // line up side by side.
                        container.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        container.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT

                        widgetView.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                        widgetView.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
                    }

                    BlazeViewType.GRID_VIEW -> {
                        // Contain widget to be equal width of parent RecyclerView
                        container.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                        container.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT

                        widgetView.layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                        widgetView.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }
    }
}
