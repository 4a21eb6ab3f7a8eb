package app.playback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.player.BaseMomentsViewModel
import blaze.player.VideoManagerFactory

/**
 * The players' common view (stories, moments, videos): it holds the player's view model, follows
 * its owner's lifecycle (through [PlaybackLifecycleObserver]) and, while attached, lets the host
 * app pause and resume the running player by broadcast ([PausePlayerReceiver],
 * [ResumePlayerReceiver]). Its lifecycle is its owner's, so the players' collectors run through
 * `repeatOnLifecycle` on the view itself.
 */
abstract class MomentsFragmentDelegate(
    context: Context,
    var lifecycleOwner: LifecycleOwner?,
    private val storeOwner: ViewModelStoreOwner,
) : FrameLayout(context), DefaultLifecycleObserver, LifecycleOwner {

    lateinit var viewModel: BaseMomentsViewModel

    /** Builds the media players of this view's player; its view model is handed it. */
    val videoManagerFactory = VideoManagerFactory()

    override val lifecycle: Lifecycle
        get() = checkNotNull(lifecycleOwner) { "the player's owner is destroyed" }.lifecycle

    private val pauseReceiver = PausePlayerReceiver(this)
    private val resumeReceiver = ResumePlayerReceiver(this)
    private var receiversRegistered = false

    /** The activity that shows the player. */
    val activity: Activity
        get() {
            var current: Context = context
            while (current !is Activity) {
                current = (current as ContextWrapper).baseContext
            }
            return current
        }

    init {
        lifecycleOwner?.lifecycle?.addObserver(PlaybackLifecycleObserver(this))
    }

    /** The player's view model, one per entry id in the store owner. */
    fun initViewModel(modelClass: Class<out BaseMomentsViewModel>, key: String?) {
        val provider = ViewModelProvider(storeOwner)
        viewModel = if (key != null) provider[key, modelClass] else provider[modelClass]
    }

    open fun pausePlayer() {
        viewModel.forcePausePlayer()
    }

    open fun resumePlayer() {
        viewModel.forceResumePlayer()
    }

    /** The owner is created: the player follows its lifecycle and takes the host's broadcasts. */
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
        if (!receiversRegistered) {
            ContextCompat.registerReceiver(context, pauseReceiver, IntentFilter("force_pause_running_player"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(context, resumeReceiver, IntentFilter("force_resume_running_player"), ContextCompat.RECEIVER_NOT_EXPORTED)
            receiversRegistered = true
        }
    }

    /** A closing player stops taking the host's broadcasts at once, before it is destroyed. */
    fun pause(owner: LifecycleOwner) {
        if (activity.isFinishing) {
            detach(owner)
        }
    }

    fun detach(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (receiversRegistered) {
            context.unregisterReceiver(pauseReceiver)
            context.unregisterReceiver(resumeReceiver)
            receiversRegistered = false
        }
    }
}
