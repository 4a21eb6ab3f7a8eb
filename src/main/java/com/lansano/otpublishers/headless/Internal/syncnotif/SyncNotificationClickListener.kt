/*
 * Routes View clicks to one of many unrelated handlers, chosen by the integer type given at
 * construction. The holder and extra arguments are untyped, and each branch casts them to the
 * types it expects. The consent UI branches expand sheet items, keep radio selection, forward item
 * callbacks, open links, apply bulk consent switches and show illustration detail dialogs. The
 * player UI branches toggle captions, forward annotation clicks and handle CTA clicks with
 * analytics. If a type is paired with the wrong argument types, a ClassCastException is thrown at
 * click time, not at construction.
 */
package com.lansano.otpublishers.headless.Internal.syncnotif

import android.os.Bundle
import android.view.View
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentActivity
import app.navigation2.AnimationHelper
import bottomsheet.BottomSheetController
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.brightcove.player.interactivity.models.OnClick
import com.brightcove.player.interactivity.view.AnnotationImageView
import com.brightcove.player.interactivity.view.AnnotationTextView
import com.brightcove.player.interactivity.view.AnnotationTransparentView
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.UI.DataModels.ItemModel
import com.lansano.otpublishers.headless.UI.UIProperty.BannerProperty
import com.lansano.otpublishers.headless.UI.adapter.RadioRow
import com.lansano.otpublishers.headless.UI.adapter.RadioGroupHolder
import com.lansano.otpublishers.headless.UI.adapter.ItemClickHandler
import com.lansano.otpublishers.headless.UI.adapter.DetailItem
import com.lansano.otpublishers.headless.UI.adapter.ItemToggleHandler
import com.lansano.otpublishers.headless.UI.adapter.ItemSelectHandler
import com.lansano.otpublishers.headless.UI.fragment.VendorsTabFragment
import com.lansano.otpublishers.headless.UI.fragment.BannerFragment
import com.lansano.otpublishers.headless.UI.fragment.IllustrationDetailsFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorsFragment
import com.lansano.otpublishers.headless.UI.viewmodel.PreferenceCenterViewModel
import com.lansano.otpublishers.headless.UI.viewmodel.VendorsViewModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DetailsAdapter
import com.lansano.otpublishers.headless.databinding.ToolbarBinding
import com.lansano.otpublishers.headless.databinding.SwitchBinding
import config.ConfigLoader
import livedata.LiveDataUtils
import app.moments.MomentsFragment
import app.moments.MomentsPlayerViewHolder
import momentsads.MomentsAdsFlowProvider
import app.moments.analytics.MomentsPlayerAnalytics
import app.moments.analytics.MomentsPlayerViewModel
import playable.CaptionsAvailability
import content.show.CaptionsTrack
import content.show.Playable
import content.show.PlayableItem
import app.stories.player.StoriesPlayerView
import app.stories.player.StoryPlayerViewHolder
import app.stories.player2.StoryPlayerViewModel
import videos.player.VideoAnalytics
import videos.player.VideoPlayerViewModel
import app.blaze.ui.BlazeVideosPlayerViewHolder
import app.blaze.ui.PlayerFragment
import org.json.JSONArray
import org.json.JSONObject

// One listener class for several click handlers; type selects the handler, holder and extra are its inputs.
class SyncNotificationClickListener(
    val type: Int,
    val holder: Any,
    val extra: Any
) : View.OnClickListener {

    /**
     * Branches 11, 15, 16 and 17 force-unwrap view. Branches 12 to 14 pass it through as it is,
     * and the other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Type 0 moves the sheet to state 3 and marks the item expanded. The flag only goes
            // from false to true, so repeated clicks leave it true.
            0 -> {
                val holder = holder as ExpandableItem
                val sheet = extra as BottomSheetController
                sheet.setState(3)
                if (!holder.expanded) {
                    holder.expanded = true
                }
            }
            // Type 1 runs the same steps as type 0.
            1 -> {
                val holder = holder as ExpandableItem
                val sheet = extra as BottomSheetController
                sheet.setState(3)
                if (!holder.expanded) {
                    holder.expanded = true
                }
            }
            // Type 2 builds a new illustration details fragment from the adapter's configuration,
            // its UI properties and the clicked JSON. The fragment is tagged
            // OT_IAB_ILLUSTRATION_DETAILS_TAG in both its arguments bundle and the transaction.
            2 -> {
                val adapter = holder as DetailItem
                val json = extra as JSONObject
                val otConfiguration = adapter.otConfiguration
                val fragment = IllustrationDetailsFragment()
                val bundle = Bundle()
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.arguments = bundle
                fragment.otConfiguration = otConfiguration
                fragment.illustrationJson = json
                fragment.uiProperty = adapter.uiProperty
                if (!fragment.isAdded) {
                    // This is a hard cast, so the adapter's context must be a FragmentActivity.
                    // Branch 10 uses a safe cast instead.
                    val supportFragmentManager = (adapter.context as FragmentActivity).supportFragmentManager
                    val transaction = BackStackRecord(supportFragmentManager)
                    transaction.j(fragment)
                    fragment.m(transaction, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                }
            }
            // Type 3 keeps a single selection in the radio group. It unchecks the stored button,
            // checks the clicked one and stores it. On the first click selectedButton is null, so
            // only the new button is checked.
            3 -> {
                val holder = holder as RadioGroupHolder
                val radioBtn = extra as RadioRow

                holder.selectedButton?.setChecked(false)
                radioBtn.radio.setChecked(true)

                holder.selectedButton = radioBtn.radio
            }
            // Types 4, 5 and 6 pass only the item's id to the matching handler callback.
            4 -> {
                val holder = holder as ItemClickHandler
                val item = extra as ItemModel
                holder.onItemClick(item.id)
            }
            5 -> {
                val holder = holder as ItemToggleHandler
                val item = extra as ItemModel
                holder.onItemToggle(item.id)
            }
            6 -> {
                val holder = holder as ItemSelectHandler
                val item = extra as ItemModel
                holder.onItemSelect(item.id)
            }
            // Type 7 opens the banner link URL with the fragment's context. requireContext throws
            // if the fragment is not attached.
            7 -> {
                OTInternalUtils.openLink(
                    (holder as BannerFragment).requireContext(),
                    (extra as BannerProperty).linkProperties.url as String?
                )
            }
            // Type 8 applies the all-consent switch state to every SDK in sdkItems. The id list
            // and the group map are cleared first, so ids from an earlier click are not sent
            // again.
            8 -> {
                val fragment = holder as VendorsFragment
                val checked = (extra as SwitchBinding).allConsentSwitch.isChecked
                val viewModel: PreferenceCenterViewModel = fragment.viewModel
                val sdkIds = viewModel.sdkIds
                sdkIds.clear()
                val sdkIdsByGroup = viewModel.sdkIdsByGroup
                sdkIdsByGroup.clear()
                // requireValue reads the current sdkItems and ids are collected in list order. An
                // item whose group lookup returns null is left out of the group map but is still
                // updated.
                for (item in LiveDataUtils.requireValue(viewModel.sdkItems)) {
                    sdkIds.add(item.id)
                    val groupId = viewModel.consentHelper.getGroupId(item.id)
                    if (groupId != null) {
                        sdkIdsByGroup[groupId] = sdkIds
                    }
                }
                val sdk = viewModel.otPublishersHeadlessSDK
                // If the SDK reference is null the consent update is skipped, but refresh still
                // runs.
                if (sdk != null) {
                    val array = JSONArray()
                    for (id in sdkIds) {
                        array.put(id)
                    }
                    sdk.updateAllSDKConsentStatus(array, checked)
                }
                viewModel.refresh()
            }
            // Type 9 does the same for vendors. It applies the toolbar switch state to every
            // vendor in the current vendorListMode, then reloads the vendor list, even when the
            // SDK is null.
            9 -> {
                val fragment = holder as VendorsTabFragment
                val checked = (extra as ToolbarBinding).allConsentSwitch.isChecked
                val viewModel: VendorsViewModel = fragment.viewModel
                val sdk = viewModel.otPublishersHeadlessSDK
                if (sdk != null) {
                    sdk.updateAllVendorsConsentLocal(LiveDataUtils.requireValue(viewModel.vendorListMode), checked)
                }
                viewModel.refreshVendors()
            }
            // Type 10 works like type 2, but the fragment comes from ConfigLoader and is given the
            // adapter's SDK. If the context is not a FragmentActivity, nothing is shown and the
            // click has no effect.
            10 -> {
                val old = holder as DetailsAdapter
                val json = extra as JSONObject
                val frag = ConfigLoader.createIllustrationFragment(old.otConfig, json, old.pcUIProperty)
                frag.setSdk(old.sdk)
                if (!frag.isAdded) {
                    val host = old.context as? FragmentActivity
                    if (host != null) {
                        val supportFragmentManager = host.supportFragmentManager
                        val transaction = BackStackRecord(supportFragmentManager)
                        transaction.j(frag)
                        frag.m(transaction, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                    }
                }
            }
            // Type 11 toggles captions in the story player. It returns early when the interaction
            // view is missing or disabled, or when the track is not available, so there is no
            // animation or state change in those cases.
            11 -> {
                val holder = holder as StoryPlayerViewHolder
                val selected = extra as CaptionsTrack

                val ctView = holder.interactionView
                if (ctView == null || !ctView.enabled || !selected.isAvailable()) {
                    return
                }

                AnimationHelper.animateAndVibrate(view!!)

                // For any availability other than UNAVAILABLE, this flips the shared muted flag on
                // the moments ads flow. A null flag counts as false, so the first toggle sets
                // muted to true.
                if (selected.availability() != CaptionsAvailability.UNAVAILABLE) {
                    val flow = MomentsAdsFlowProvider.momentsAdsFlow
                    flow.setMuted(!(flow.muted ?: false))
                }
                selected.availability()

                // Rebinds the captions button before the view model is notified.
                holder.bindCaptionsButton()

                val fragment = holder.listener as StoriesPlayerView
                // A failure in the view model cast or the call is passed to BlazeSDK's global
                // catcher instead of escaping the click.
                try {
                    val vm = fragment.viewModel as StoryPlayerViewModel
                    vm.onClosedCaptionsChanged(selected)
                } catch (ex: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                }
            }
            // Types 12 to 14 hand the click model, the annotation view and the clicked view to
            // static helpers on the annotation view classes.
            12 -> AnnotationImageView.a(holder as OnClick, extra as AnnotationImageView, view)
            13 -> AnnotationTextView.a(holder as OnClick, extra as AnnotationTextView, view)
            14 -> AnnotationTransparentView.a(holder as OnClick, extra as AnnotationTransparentView, view)
            // Type 15 mirrors type 11 for the moments player, using captionsView,
            // updateCaptionsButton and onCcToggled.
            15 -> {
                val holder = holder as MomentsPlayerViewHolder
                val selected = extra as CaptionsTrack

                val ctView = holder.captionsView
                if (ctView == null || !ctView.enabled || !selected.isAvailable()) {
                    return
                }

                AnimationHelper.animateAndVibrate(view!!)

                if (selected.availability() != CaptionsAvailability.UNAVAILABLE) {
                    val flow = MomentsAdsFlowProvider.momentsAdsFlow
                    flow.setMuted(!(flow.muted ?: false))
                }
                selected.availability()

                holder.updateCaptionsButton()

                val fragment = holder.listener as MomentsFragment
                try {
                    val vm = fragment.viewModel as MomentsPlayerViewModel
                    vm.onCcToggled(selected)
                } catch (ex: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                }
            }
            // Type 16 handles a CTA click in the moments player. It plays a larger pulse (scale
            // 1.03 and 1.08) than the captions branches, then records analytics for the view
            // model's current playable.
            16 -> {
                val holder = holder as MomentsPlayerViewHolder
                val playable = extra as PlayableItem

                AnimationHelper.animateAndVibrate(
                    view!!,
                    scaleXY = 1.03f,
                    scaleUpXY = 1.08f
                )

                val fragment = holder.listener as MomentsFragment
                try {
                    val vm = fragment.viewModel as MomentsPlayerViewModel

                    // Analytics has its own try, so a failure there is reported and onCtaClicked
                    // still runs. The outer try covers the view model cast and the CTA call.
                    try {
                        val item = vm.currentPlayable()
                        // A moment sends CTA_CLICK. An ad first notifies the ads controller and
                        // then sends AD_CLICK. A null or other item type sends nothing.
                        when (val type = item?.itemType) {
                            is Playable.PlayableMoment -> {
                                val props: AnalyticsPropsMoments =
                                    MomentsPlayerAnalytics.createMomentsPlayerProps(vm, type)
                                MomentsPlayerAnalytics.sendMomentsEvent(
                                    vm,
                                    EventActionName.CTA_CLICK,
                                    props
                                )
                            }
                            is Playable.PlayableAd -> {
                                vm.adsController.onAdClicked()
                                val adProps: AnalyticsPropsAd =
                                    MomentsPlayerAnalytics.createMomentsPlayerAdProps(vm, type)
                                MomentsPlayerAnalytics.sendAdEvent(
                                    vm,
                                    EventActionName.AD_CLICK,
                                    adProps
                                )
                            }
                            else -> {
                            }
                        }
                    } catch (ex: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                    }

                    // The CTA receives the playable bound to this listener, not the current
                    // playable read above.
                    fragment.onCtaClicked(playable, BlazePlayerType.MOMENTS)
                } catch (ex: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                }
            }
            // Type 17 mirrors type 16 for the video player. It sends CTA_CLICK only for video
            // playables and passes BlazePlayerType.VIDEOS.
            17 -> {
                val holder = holder as BlazeVideosPlayerViewHolder
                val playable = extra as PlayableItem

                AnimationHelper.animateAndVibrate(
                    view!!,
                    scaleXY = 1.03f,
                    scaleUpXY = 1.08f
                )

                val fragment = holder.listener as PlayerFragment
                try {
                    val vm = fragment.viewModel as VideoPlayerViewModel

                    try {
                        val item = vm.currentPlayable()
                        when (val type = item?.itemType) {
                            is Playable.PlayableVideo -> {
                                val props: AnalyticsPropsVideos =
                                    VideoAnalytics.createVideosPlayerProps(vm, type)
                                VideoAnalytics.sendVideoEvent(
                                    vm,
                                    EventActionName.CTA_CLICK,
                                    props
                                )
                            }
                            else -> {
                            }
                        }
                    } catch (ex: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                    }

                    fragment.onCtaClicked(playable, BlazePlayerType.VIDEOS)
                } catch (ex: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(ex, null)
                }
            }
            else -> {
                // Any other type treats holder as a one-argument callback and calls it with the
                // custom action button's customParams.
                @Suppress("UNCHECKED_CAST")
                val function = holder as Function1<Any?, Unit>
                val params = (extra as IPlayerCustomActionButton).customParams
                function.invoke(params)
            }
        }
    }
}
