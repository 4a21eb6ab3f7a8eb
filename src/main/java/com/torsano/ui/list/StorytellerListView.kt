package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bj.StorytellerTheme
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import datasource.ScopeHandle
import di.ComponentHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import nm.ReturnViewState
import ri.MissingLifecycleOwnerException
import ri.findLifecycleOwner
import ym.StoryListAdapter

/**
 * A collection of Stories
 *
 * This view can be styled using a [StorytellerListViewStyle] and [StorytellerListViewCellType].
 * Alternatively, you could pass a custom [StorytellerTheme].
 */
@Keep
abstract class StorytellerListView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Holds the [ScopeHandle] object of this view, released in [finalize]
     */
    internal val scopeHandle = ScopeHandle(javaClass.simpleName)

    /**
     * Holds the [DataSourceManager] object that manages the data source
     */
    internal val datasourceManager =
        ComponentHolder
            .get()
            .datasourceManager()

    internal abstract val returnViewSync: ReturnViewState?
    private val returnPositionSync = ReturnSynchronizer(this)

    /**
     * The delegate for a [StorytellerListView]
     */
    abstract var delegate: StorytellerListViewDelegate?

    /**
     * This value configures the number of [Story] objects to display.
     */
    abstract var displayLimit: Int

    /**
     * The theme for a [StorytellerListView]
     */
    abstract var theme: StorytellerTheme

    /**
     * The category for a [StorytellerListView]
     */
    abstract var categories: List<String>?

    /**
     * The instance of [StorytellerListViewStyle] for a [StorytellerListView]
     */
    abstract var uiStyle: StorytellerListViewStyle

    /**
     * The [StorytellerListViewCellType] for a [StorytellerListView]
     */
    abstract var cellType: StorytellerListViewCellType

    /**
     * The configuration for a [StorytellerListView]
     */
    abstract var configuration: Configuration

    /**
     * The collection for a [StorytellerListView]
     */
    abstract var collection: String

    internal abstract fun isReloading(): Boolean

    internal abstract val storyListAdapter: StoryListAdapter

    // Hybrid hosts are detected only through the view's tag text, matched case-insensitively; a
    // view with no tag is never hybrid.
    private fun isInCompose() = tag?.toString()?.contains("StorytellerComposeSDK", ignoreCase = true) ?: false

    private fun isInReactNative() = tag?.toString()?.contains("StorytellerReactNativeSDK", ignoreCase = true) ?: false

    val isInHybridMode: Boolean
        get() = isInCompose() || isInReactNative()

    // Throws rather than returning null, so reading this before the view has a lifecycle-owning
    // context fails loudly.
    internal val lifecycleOwner get() = context.findLifecycleOwner() ?: throw MissingLifecycleOwnerException()
    internal val lifecycleScope get() = lifecycleOwner.lifecycleScope

    /**
     * Tells Storyteller to refresh with new assets for the view from [StorytellerListView]
     */
    abstract fun reloadData()

    // Releases this view's scope from the shared datasource manager when the object is finalized,
    // so the release happens only at garbage collection.
    fun finalize() {
        datasourceManager.release(scopeHandle)
    }

    internal abstract fun findReturnId(): String?

    internal fun findAdapterPositionById(id: String?): Int {
        // Returns -1 when the id is null or not among the adapter's current stories, so callers
        // must check before scrolling.
        val locatedIndex = storyListAdapter.stories().map { it.id }.indexOf(id)
        return locatedIndex
    }

    init {
        // Keeps a multi-finger touch from being split across child tiles, so only one tile
        // receives a gesture at a time.
        setMotionEventSplittingEnabled(false)
    }

    internal fun syncScrollPosition() {
        returnPositionSync.syncReturnPosition()
    }

    // Returns the given height unchanged for everything but the grid view, where the height is
    // derived from column width.
    internal fun calculateTileHeight(
        width: Int,
        height: Int,
    ): Int {
        var tileHeight = height
        if (this is StorytellerStoriesGridView) {
            val columnCount = (activeTheme.resolve().grid().second).toFloat()
            val innerCellSpacing = (activeTheme.resolve().grid().third).toFloat()
            // Width left after the gaps between columns, shared evenly. Example: width 1000, 3
            // columns, spacing 20 gives (1000 - 40) / 3 = 320.
            val cellInnerSpaceWidth = (width - (columnCount - 1) * innerCellSpacing) / columnCount
            // Tiles are portrait 9:16, so a 320 wide cell gets a height of 568 after truncation.
            tileHeight = (cellInnerSpaceWidth * (16 / 9f)).toInt()
        }
        return tileHeight
    }

    /**
     * Waits until the next layout of a [StorytellerListView] by first triggering a
     * layout and then waiting for the [onLayoutChange] callback.
     * In hybrid mode the layout is requested from a posted runnable, which then resumes right away.
     * @param timeoutMillis
     * @throws [TimeoutCancellationException] if no layout happens within the provided timeout
     */
    internal suspend fun waitForNextLayout(timeoutMillis: Long = 60) =
        withTimeout(timeoutMillis) {
            // The timeout cancels this continuation if no layout arrives, so a late listener
            // callback must not resume it twice.
            suspendCancellableCoroutine<Unit> { cont ->
                if (isInHybridMode) {
                    // In hybrid mode the host may not report a layout change here, so the wait
                    // resumes as soon as the posted request runs.
                    post {
                        requestLayout() // Ensure layout request after posting
                        cont.resume(Unit)
                    }
                } else {
                    // The listener is registered after the request, which relies on the layout
                    // pass running later on the main thread rather than synchronously.
                    requestLayout() // Force layout request
                    val layoutListener =
                        object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // Removed on the first callback so later layouts do not try to
                                // resume an already finished continuation.
                                v.removeOnLayoutChangeListener(this) // Remove ourself
                                cont.resume(Unit) // Resume the coroutine
                            }
                        }
                    addOnLayoutChangeListener(layoutListener)
                    cont.invokeOnCancellation { removeOnLayoutChangeListener(layoutListener) }
                }
            }
        }

    sealed class Configuration(
        open val theme: StorytellerTheme?,
        open val uiStyle: StorytellerListViewStyle,
        open val displayLimit: Int,
        open val cellType: StorytellerListViewCellType,
    ) {
        /** The columns of a grid's first row that a return falls back to; a list has no such limit. */
        open val spanCount: Int get() = Int.MAX_VALUE

        data class Stories(
            override val theme: StorytellerTheme,
            override val uiStyle: StorytellerListViewStyle,
            override val displayLimit: Int = -1,
            override val cellType: StorytellerListViewCellType,
        ) : Configuration(theme, uiStyle, displayLimit, cellType)

        data class Clips(
            override val theme: StorytellerTheme,
            override val uiStyle: StorytellerListViewStyle,
            override val displayLimit: Int = -1,
            override val cellType: StorytellerListViewCellType,
        ) : Configuration(theme, uiStyle, displayLimit, cellType)
    }
}
