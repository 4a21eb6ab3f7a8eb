/*
 * Hosts a full-screen clip pager. The companion start method builds the launching intent with the
 * collection, an optional clip id and an animate flag, and adds a shared-element scene transition
 * only when a tile view is given and animation is requested. onCreate decides whether to animate,
 * from saved state or else from the intent, postpones the enter transition and adds the clips
 * fragment, while onAttachedToWindow installs the window's enter, exit and return shared-element
 * transitions. Across the lifecycle it sets a global player-visible flag between onStart and
 * onStop and holds transient media audio focus while resumed.
 */
package com.torsano.ui.pager

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import clips.ActivityIntentDelegate
import clips.EnterTransitionListener
import clips.ExitTransitionListener
import clips.TransitionDuration
import com.torsano.Storyteller
import common.BuildVersions
import common.ContextUtils
import data.ClipCollection
import databinding.ActivityClipPagerBinding
import datasource.DataSourceRequest
import di.ComponentHolder
import kotlinx.coroutines.flow.MutableStateFlow
import nm.ReturnViewState
import ri.BaseActivity
import transition.ClipSharedElementTransition
import transition.TransitionDirection

internal open class ClipPagerActivity : BaseActivity() {

    companion object {
        private const val SAVED_STATE_WILL_ANIMATE = "SAVED_STATE_WILL_ANIMATE"

        fun start(
            activity: Activity,
            request: DataSourceRequest,
            clipId: String?,
            animate: Boolean,
            tileView: View?,
            returnViewSync: ReturnViewState?,
        ) {
            // The stored animate flag is true only when both animate and a tile view are given;
            // for example animate=true with tileView=null stores false, and the options below are
            // null, so the activity opens without a scene transition.
            val intent = ClipCollection(request.collection).putInto(Intent(activity, ClipPagerActivity::class.java))
                .putExtra("extra_clip_id", clipId)
                .putExtra("intentAnimate", animate && tileView != null)
            // takeIf drops the view when animate is false; a view with no transitionName falls
            // back to the shared-element name "clip".
            val options = tileView?.takeIf { animate }?.let {
                ActivityOptions.makeSceneTransitionAnimation(activity, it, it.transitionName ?: "clip").toBundle()
            }
            activity.startActivity(intent, options)
        }
    }

    /**
     * AudioFocusRequest exists only on API 26 and up, so on older versions this is null and every
     * request or abandon call below is skipped by its ?.let.
     */
    private val audioFocusRequest = when {
        BuildVersions.isAtLeastO() -> AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
            setAudioAttributes(AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            }.build())
        }.build()
        else -> null
    }
    private var willAnimate = false
    private var audioManager: AudioManager? = null

    private lateinit var binding: ActivityClipPagerBinding
    private lateinit var storytellerClipsFragment: StorytellerClipsFragment

    private val intentAnimate: Boolean by ActivityIntentDelegate(this, false)

    private val collection: ClipCollection by lazy { ClipCollection.fromIntent(intent) }
    private val willAnimateState = MutableStateFlow(false)// StateFlow<Boolean>

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // One duration object is shared by all three transitions; the return transition uses the
        // REENTER direction but the same exit listener as the exit transition.
        val duration = TransitionDuration(this)
        val fragmentView = window.decorView
        window.apply {
            setSharedElementEnterTransition(
                ClipSharedElementTransition(fragmentView, TransitionDirection.ENTER, duration)
                    .addListener(EnterTransitionListener(this@ClipPagerActivity))
            )
            setSharedElementExitTransition(
                ClipSharedElementTransition(fragmentView, TransitionDirection.EXIT, duration)
                    .addListener(ExitTransitionListener(this@ClipPagerActivity))
            )
            setSharedElementReturnTransition(
                ClipSharedElementTransition(fragmentView, TransitionDirection.REENTER, duration)
                    .addListener(ExitTransitionListener(this@ClipPagerActivity))
            )
        }
    }

    /**
     * super.onBackPressed is not called, so back handling rests entirely on the fragment.
     */
    final override fun onBackPressed() = storytellerClipsFragment.onClipBackPressed()

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and binding inflation happen before super.onCreate, so injected members and
        // the binding are set before the base class's onCreate runs.
        ComponentHolder.component.inject(this)
        binding = ActivityClipPagerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the intent, so a recreated activity keeps the value
        // written in onSaveInstanceState.
        willAnimate = when {
            savedInstanceState != null -> savedInstanceState.getBoolean(SAVED_STATE_WILL_ANIMATE)
            else -> intentAnimate
        }

        // RESULT_OK is set before the finishing check, so the caller gets it even when onCreate
        // returns early.
        setResult(Activity.RESULT_OK)

        if (isFinishing) {
            return
        }
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The enter transition is held back here; onDestroy calls
        // supportStartPostponedEnterTransition so it is released even if nothing else starts it.
        supportPostponeEnterTransition()

        ContextUtils.applyWindowInsets(this, binding.root)

        // The clip id comes from the extra written by start and is null when no clip was chosen.
        storytellerClipsFragment = StorytellerClipsFragment.create(
            collection.id,
            intent.extras?.getString("extra_clip_id"),
            true,
            false,
            true
        )
        val transaction = supportFragmentManager.beginTransaction()
        // Reordering lets the fragment manager optimise the operations in this transaction, which
        // postponed shared-element transitions rely on.
        transaction.setReorderingAllowed(true)
        transaction.add(binding.fragmentContainer.id, storytellerClipsFragment)
        transaction.commit()
    }

    final override fun onDestroy() {
        supportStartPostponedEnterTransition()
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // The flag is republished on every resume, so collectors see the current value after each
        // return to the foreground.
        willAnimateState.value = willAnimate
        loggingService.log("${javaClass.simpleName}: Lifecycle onResume", "Storyteller")
        // Focus is requested on every resume and abandoned in onStop and onDestroy.
        audioFocusRequest?.let { focusRequest ->
            audioManager?.requestAudioFocus(focusRequest)
        }
        binding.root.setBackgroundColor(Color.BLACK)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written so that onCreate can restore it after recreation instead of re-reading the
        // intent.
        outState.putBoolean(SAVED_STATE_WILL_ANIMATE, willAnimate)
    }

    final override fun onStart() {
        super.onStart()
        // The global visible flag is true only between onStart and onStop.
        Storyteller.isPlayerVisible = true
    }

    final override fun onStop() {
        super.onStop()
        loggingService.log("${javaClass.simpleName}: Lifecycle onStop", "Storyteller")
        Storyteller.isPlayerVisible = false
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
    }
}
