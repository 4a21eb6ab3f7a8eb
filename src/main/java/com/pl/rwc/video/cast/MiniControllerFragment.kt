/*
 * Cast mini player bar that shows the current item's title, progress and a play/pause toggle
 * through a UIMediaController. The controller is created in onCreateView only when Cast is
 * supported and bound to the views in onViewCreated. It is disposed in onDestroy, while the view
 * binding is cleared in onDestroyView. Through ControlButtonsContainer, Cast sees a single button
 * slot backed by the play/pause view.
 */
package com.pl.rwc.video.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import chromecast.CastUtils
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.cast.framework.media.widget.ControlButtonsContainer
import databinding.MiniControllerBinding
import res.R_drawable
import res.R_id

class MiniControllerFragment : Fragment(), ControlButtonsContainer {

  private var mediaController: UIMediaController? = null
  private var binding: MiniControllerBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Any controller left from an earlier view is disposed first, so at most one is held.
    mediaController?.dispose()
    mediaController = null
    // With no activity or no Cast support the controller stays null, and onViewCreated skips all
    // bindings.
    activity?.also { activity ->
      if (CastUtils.isCastSupported(activity)) {
        mediaController = UIMediaController(requireActivity())
      }
    }
    binding = MiniControllerBinding.inflate(inflater, container, false)
    return binding?.root
  }

  /**
   * The controller is disposed in onDestroy rather than onDestroyView; on a view recreation it is
   * replaced in onCreateView and the new one is bound in the next onViewCreated.
   */
  override fun onDestroy() {
    mediaController?.also { mediaController ->
      mediaController.dispose()
      this.mediaController = null
    }
    super.onDestroy()
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.controlsGroup?.also {
      // Set before the early returns below, so the group is set up even when Cast is unavailable.
      it.referencedIds = intArrayOf(R_id.mini_controller_group_start, R_id.mini_controller_group_end)
    }

    val mediaController = mediaController ?: return
    val binding = binding ?: return

    binding.let {
      // The whole container is GONE while there is no media session.
      mediaController.bindViewVisibilityToMediaSession(it.mediaContainer, View.GONE)
      mediaController.bindTextViewToMetadataOfCurrentItem(it.titleText, MediaMetadata.KEY_TITLE)
      mediaController.bindProgressBar(it.progressBar)
      mediaController.bindViewToLaunchExpandedController(it.launchButton)

      val play = AppCompatResources.getDrawable(requireContext(), R_drawable.ic_play)
      val pause = AppCompatResources.getDrawable(requireContext(), R_drawable.ic_pause)
      val stop = AppCompatResources.getDrawable(requireContext(), R_drawable.ic_stop)

      // Pause is shown until the controller applies the real playback state.
      it.playPauseButton.setImageDrawable(pause)
      mediaController.bindImageViewToPlayPauseToggle(
        it.playPauseButton,
        play!!,
        pause!!,
        stop!!,
        it.loadingIndicator,
        true
      )
    }
  }

  override fun getUIMediaController(): UIMediaController? = mediaController

  /**
   * The same constant type is returned for every index.
   */
  override fun getButtonTypeAt(index: Int): Int = 1

  /**
   * Matches getButtonImageViewAt, which has only the play/pause view to return.
   */
  override fun getButtonSlotCount(): Int = 1

  /**
   * Valid only while the view exists; after onDestroyView the binding is null and this throws.
   */
  override fun getButtonImageViewAt(index: Int): ImageView = binding?.playPauseButton!!
}
