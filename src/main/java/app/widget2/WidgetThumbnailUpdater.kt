/*
 * Handles a measured-size report for one of three widget families. The value of kind picks the
 * family, which decides the widget subtype, the view model type and the ContentType reported. Each
 * branch writes the formatted sizes onto the widget on every call. It sends analytics only while
 * the view model's isWidgetAnalyticsSent flag is false. That flag lives on the view model, so a
 * second updater sharing a view model will not report again.
 */
package app.widget2

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import app.stories.StoriesViewModel
import app.state2.StoriesViewModel as VideosViewModel
import app.melnenex.MomentsViewModel
import app.analytics.trackWidgetAnalytics
import app.util.CollectionUtils
import app.util.LazyFactory
import app.composable.ThumbnailSizeCallback
import java.io.Serializable

/**
 * Applies the measured thumbnail and widget sizes to a widget and reports
 * them to analytics once per view model.
 */
internal class WidgetThumbnailUpdater(
    private val widget: BlazeBaseWidget,
    private val kind: Int
) : ThumbnailSizeCallback {
    override fun onSizeMeasured(a: Any?, b: Any?, c: Any?, d: Any?, e: Serializable?): Any? {
        // The arguments are cast by position: a and b make the thumbnail size, c is the nullable
        // aspect ratio, and d and e make the widget size. A missing or non-Int value in a, b, d or
        // e throws.
        val v1 = a as Int; val v2 = b as Int; val v3 = c as Float?
        val v4 = d as Int; val v5 = e as Int
        // Kind 0 is stories, 1 is moments, and any other value is videos.
        when (kind) {
            0 -> {
                val w = widget as BlazeBaseStoryWidget
                // For example, 320 and 180 become "320X180", with an uppercase X.
                w.thumbnailSize = "${v1}X$v2"
                // A null ratio is stored as the text "null".
                w.thumbnailAspectRatio = v3.toString()
                w.widgetSize = "${v4}X$v5"
                val vm = w.viewModel as StoriesViewModel
                // The flag is set before the id list is built or tracking runs, so an exception in
                // either would not lead to another attempt for this view model.
                if (!vm.isWidgetAnalyticsSent) {
                    vm.isWidgetAnalyticsSent = true
                    val ids = vm.getStoryIdsListSortedByIndex()
                    // A null id list gives a null joined string and a count of 0 in the call
                    // below.
                    val joined = ids?.let {
                        CollectionUtils.joinToString(it, ",", null, null, { item -> item.toString() }, 30)
                    }
                    // The sizes are read back from the widget as just set. The thumbnail and
                    // widget types come from whatever the widget already holds.
                    vm.trackWidgetAnalytics(
                        w.thumbnailSize,
                        w.thumbnailAspectRatio,
                        w.thumbnailType,
                        ids?.size ?: 0,
                        w.widgetSize,
                        LazyFactory.of(joined),
                        vm.getObjectPidAsString(),
                        w.widgetType,
                        ContentType.STORY,
                        vm.getStoriesContentType()
                    )
                }
            }
            // The steps are the same as in the stories branch, using moment ids and the moments
            // content type.
            1 -> {
                val w = widget as BlazeBaseMomentsWidget
                w.thumbnailSize = "${v1}X$v2"
                w.thumbnailAspectRatio = v3.toString()
                w.widgetSize = "${v4}X$v5"
                val vm = w.viewModel as MomentsViewModel
                if (!vm.isWidgetAnalyticsSent) {
                    vm.isWidgetAnalyticsSent = true
                    val ids = vm.getMomentIdsListSortedByIndex()
                    val joined = ids?.let {
                        CollectionUtils.joinToString(it, ",", null, null, { item -> item.toString() }, 30)
                    }
                    vm.trackWidgetAnalytics(
                        w.thumbnailSize,
                        w.thumbnailAspectRatio,
                        w.thumbnailType,
                        ids?.size ?: 0,
                        w.widgetSize,
                        LazyFactory.of(joined),
                        vm.getObjectPidAsString(),
                        w.widgetType,
                        ContentType.MOMENT,
                        vm.getMomentsContentType()
                    )
                }
            }
            else -> {
                val w = widget as BlazeBaseVideosWidget
                w.thumbnailSize = "${v1}X$v2"
                w.thumbnailAspectRatio = v3.toString()
                w.widgetSize = "${v4}X$v5"
                // VideosViewModel is the import alias for the state2 StoriesViewModel, a different
                // type from the one cast to in the stories branch.
                val vm = w.viewModel as VideosViewModel
                if (!vm.isWidgetAnalyticsSent) {
                    vm.isWidgetAnalyticsSent = true
                    val ids = vm.getVideoIdsListSortedByIndex()
                    val joined = ids?.let {
                        CollectionUtils.joinToString(it, ",", null, null, { item -> item.toString() }, 30)
                    }
                    vm.trackWidgetAnalytics(
                        w.thumbnailSize,
                        w.thumbnailAspectRatio,
                        w.thumbnailType,
                        ids?.size ?: 0,
                        w.widgetSize,
                        LazyFactory.of(joined),
                        vm.getObjectPidAsString(),
                        w.widgetType,
                        ContentType.VIDEO,
                        vm.getVideosContentType()
                    )
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
