// The stories kit's home feed list (StorytellerHomeView): one row a home element, its title above
// a stories row (the element's categories, in home mode) or a clips row (its collection), in the
// home's theme and style. A row's player dismissal is handed to the home's delegate.
package kl

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import bj.StorytellerTheme
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.list.StorytellerClipsRowView
import com.torsano.ui.list.StorytellerClipsView
import com.torsano.ui.list.StorytellerHomeDelegate
import com.torsano.ui.list.StorytellerListView
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.list.StorytellerStoriesRowView
import com.torsano.ui.list.StorytellerStoriesView
import jm.HomeElement
import ri.dpToPx

/**
 * Rows are built in code, not inflated. theme and uiStyle are read at bind time, so changes to
 * them show only on the next bind.
 */
class HomeAdapter(
    var theme: StorytellerTheme,
    /** The host's scope; the rows load in their own. */
    scope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<HomeAdapter.RowHolder>() {
    /**
     * Receives only player dismissals, forwarded from every row; while it is null they are
     * dropped.
     */
    var delegate: StorytellerHomeDelegate? = null
    var uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

    var elements: List<HomeElement> = emptyList()
        set(value) {
            field = value
            // Any assignment redraws every row, because notifyDataSetChanged gives no per-row
            // diff.
            notifyDataSetChanged()
        }

    /**
     * row is either a clips row or a stories row, chosen by view type in onCreateViewHolder.
     */
    class RowHolder(val root: LinearLayout, val title: TextView, val row: StorytellerListView) :
        RecyclerView.ViewHolder(root)

    /**
     * One delegate is shared by all rows; load start and completion are ignored.
     */
    private val rowDelegate = object : StorytellerListViewDelegate {
        override fun onDataLoadStarted() {}
        override fun onDataLoadComplete(isDataLoaded: Boolean, error: Error?, itemCount: Int) {}
        override fun onPlayerDismissed() {
            delegate?.onPlayerDismissed()
        }
    }

    override fun getItemCount() = elements.size

    /**
     * The view type is the enum ordinal, STORIES 0 and CLIPS 1, so a holder is only reused for an
     * element of its own kind.
     */
    override fun getItemViewType(position: Int) = elements[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // The title gets 12dp padding on three sides and half that below. At density 2.625,
            // 12dp is 31.5px, truncated to 31, and the bottom gets 15.
            val inset = dpToPx(context, 12).toInt()
            setPadding(inset, inset, inset, inset / 2)
        }
        // Any view type other than the clips ordinal gets a stories row in home mode.
        val row = if (viewType == HomeElement.Type.CLIPS.ordinal) {
            StorytellerClipsRowView(context)
        } else {
            StorytellerStoriesRowView(context).apply { homeMode = true }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The root carries RecyclerView.LayoutParams because the recycler is its parent.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return RowHolder(root, title, row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val element = elements[position]
        holder.title.text = element.title
        // The palette is resolved again on every bind, from the current theme and style against
        // the row's context.
        val palette = theme.resolve(holder.root.context, uiStyle).palette
        // The theme's heading colour is used when it gives one; otherwise one fixed colour is used
        // for a night palette and another for day.
        holder.title.setTextColor(
            palette.builder.lists.home.heading.textColor ?: if (palette.isNight) 0xFFFFFFFF.toInt() else 0xFF1A1A1A.toInt()
        )
        // When the theme gives no typeface, the title's typeface is left as it was.
        palette.builder.lists.home.heading.typeface?.let { holder.title.typeface = it }
        holder.row.delegate = rowDelegate
        // The configuration type follows the holder's actual row class, which matches the view
        // type: clips get the element's collection, stories get its categories.
        holder.row.configuration = if (holder.row is StorytellerClipsRowView) {
            StorytellerClipsView.ListConfiguration(theme, uiStyle, collection = element.collection)
        } else {
            StorytellerStoriesView.ListConfiguration(theme, uiStyle, categories = element.categories)
        }
    }
}
