/*
 * Runs one of many small actions, picked by the integer kind given at construction, against a
 * target object that each branch casts to the type it needs. Callers hold it as a plain
 * zero-argument function, so one class can serve as the callback for web navigation, view models,
 * widgets, notification setup and serialization. Branches that only cause a side effect return
 * Unit, and the others return a value such as an event, launch arguments, a Boolean, a hash code
 * or a descriptor. A kind paired with a target of the wrong type fails with a ClassCastException
 * when invoked, not when constructed.
 */
package app.webview

import android.app.Activity
import android.app.NotificationManager
import android.os.Build
import android.os.Parcelable
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.actions.ViewModelEventDispatcher
import app.ima.ImaPresenterArgs
import app.common.BaseEvent
import app.common.NavigateToDetail
import app.common.OnClick
import app.di.ConsentStatusReceiver
import app.effects.ThunkAction
import app.navigation7.RefreshEvent
import app.matches2.RefreshRequested
import app.matches2.MatchesState
import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import app.moments.PlayerSignal
import app.moments.analytics.MomentsPlayerViewModel
import app.navigation6.PlayState
import app.navigation6.ScreenStateUpdateLambda
import app.onboarding.notification.NotificationSimpleEvent
import app.onboarding.notification.RequestPermissionsEvent
import app.permission.NotificationPermissionState
import app.registry.AppUiUtils
import app.rounds.RoundState
import melvario.MelvaRioAction
import settings2.SettingsStore
import app.state3.MultiTaskCallback
import app.tasks.ViewModelTask
import app.ui.ScrollProgressState
import app.video.ui.FeaturedVideoClick
import app.video.ui.VideoPlaylistEvent
import app.video2.BlVideoEvent
import app.video2.VideoActionHandlers
import app.widgets.WidgetLayoutEvent
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import com.ixsafen.blazesdk.data_source.analyticsLabelExpressionRepresentation
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.features.videos.container.BlazeVideosPlayerContainer
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import com.telvidor.main.push_notification.MyFirebaseMessagingService
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

/**
 * The kind and target must be chosen together: kind selects the branch in invoke, and that branch
 * decides which type target must have, with only kind 14 accepting a null target.
 */
class ActionInvoker(
    private val kind: Int,
    private val target: Any?
) : Function0<Any?> {
    /**
     * Each call re-reads kind and target, so the same instance can be invoked any number of times
     * and repeats the same action or builds a fresh value each time.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            (this.target as WebView).goBack(); Unit
        }

        1 -> {
            (this.target as MelvaRioViewModel).dispatch(MelvaRioAction.Default); Unit
        }

        2 -> WidgetLayoutEvent((this.target as BlazeStoriesWidgetRowView).widgetLayout)

        // The target is cast to BaseEvent and then to OnClick, so the event passed in must be
        // both, and its content becomes the detail to navigate to.
        3 -> NavigateToDetail((this.target as BaseEvent as OnClick).content)
        4 -> {
            (this.target as ViewModelEventDispatcher).invoke(RefreshEvent); Unit
        }

        5 -> {
            val intent = (this.target as ImaPresenterActivity).intent
            // Newer platform levels use the typed getParcelableExtra overload, and older ones read
            // an untyped Parcelable and narrow it with a safe cast. In both paths a missing or
            // differently typed extra yields null, not an exception.
            val args: Parcelable? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("ima_presenter_activity_args", ImaPresenterArgs::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("ima_presenter_activity_args") as? ImaPresenterArgs
            }
            args as ImaPresenterArgs?
        }

        // The result is true while scrolling is below ninety percent, for example 0.85f gives
        // true, while 0.9f and above give false.
        6 -> (this.target as ScrollProgressState).fraction < 0.9f

        7 -> {
            ((this.target as MomentsFragment).viewModel as MomentsPlayerViewModel).signals.post(PlayerSignal); Unit
        }

        8 -> BlazeVideosPlayerContainer.createContent(this.target as BlazeVideosPlayerContainer)
        9 -> {
            (this.target as ViewModelEventDispatcher).invoke(NotificationSimpleEvent.dismiss); Unit
        }

        10 -> {
            // The stored permission value is read as an int, falling back to 0 when the key has
            // never been written.
            val store = (this.target as NotificationViewModel).settingsProvider.store as SettingsStore
            RequestPermissionsEvent(store.storage.preferences.getInt("notification_permission", 0))
        }

        11 -> {
            (this.target as BlVideoViewModel).onEvent(BlVideoEvent); Unit
        }

        // Returns the hash code of the first available item, or null when filtering leaves
        // nothing, for example an empty match list.
        12 -> AppUiUtils.filterAvailable(this.target as MatchesState).firstOrNull()?.hashCode()

        13 -> {
            (this.target as ViewModelEventDispatcher).invoke(RefreshRequested.INSTANCE); Unit
        }

        // The safe call makes a null target a no-op instead of a crash.
        14 -> {
            (this.target as Activity?)?.finish(); Unit
        }

        15 -> {
            val model = this.target as GameViewModel
            // The screen state is updated before the task is launched, so the task starts after
            // that update has been applied.
            model.setState(ScreenStateUpdateLambda(model, 0))
            model.viewModelScope.launch(block = ViewModelTask(model, null, 16))
            Unit
        }

        16 -> AppUiUtils.filterAvailable(this.target as PlayState).firstOrNull()?.hashCode()

        17 -> ConsentStatusReceiver(this.target as PulseliveApplication)
        18 -> AppUiUtils.filterAvailable(this.target as RoundState).firstOrNull()?.hashCode()

        19 -> {
            val store = (this.target as AskNotificationPermissionViewModel).settingsProvider.store as SettingsStore
            NotificationPermissionState(store.storage.preferences.getInt("notification_permission", 0))
        }

        // The string key is the platform's notification service name, and the result is cast to
        // NotificationManager.
        20 -> (this.target as MyFirebaseMessagingService).getSystemService("notification") as NotificationManager
        21 -> {
            val serializer = this.target as PolymorphicSerializer<*>
            // The descriptor is built with the open polymorphic kind, and withContext ties it to
            // the serializer's base class.
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builderAction = VideoActionHandlers(4, serializer)
            ).withContext(serializer.baseClass)
        }

        22 -> {
            val widget = this.target as BlazeBaseMomentsWidget
            // Only the first moment is used, and when the list is empty or that moment has no id,
            // nothing is launched and the branch returns Unit.
            val moment = widget.moments.firstOrNull()
            val id = moment?.id
            if (id != null) {
                val args = MomentsPlayerArgs(
                    widget.playerStyle,
                    widget.widgetId,
                    widget.widgetId,
                    widget.dataSourceType.analyticsLabelExpressionRepresentation,
                    widget.widgetType,
                    EventStartTrigger.WIDGET_AUTO_PLAY,
                    widget.adsConfigType,
                    id,
                    cachingLevel = widget.cachingLevel
                )
                // The widget's own context starts the player activity, with WIDGET_AUTO_PLAY
                // recorded as the start trigger.
                MomentsPlayerActivity.launch(widget.context, args)
            }
            Unit
        }

        23 -> {
            @Suppress("UNCHECKED_CAST")
            val mutableState = (this.target as MutableState<Boolean>)
            // Flips the boolean, so two invocations restore the original value.
            mutableState.value = !mutableState.value; Unit
        }

        24 -> {
            val descriptor = this.target as SerialDescriptorImpl
            // The hash is derived from the descriptor together with its type parameter
            // descriptors.
            descriptor.hashCodeImpl(descriptor.typeParameterDescriptors)
        }

        25 -> {
            (this.target as MultiTaskCallback).invoke(); Unit
        }

        26 -> WidgetLayoutEvent((this.target as BlazeMomentsWidgetRowView).widgetLayout)

        27 -> VideoPlaylistEvent(
            (this.target as FeaturedVideoClick).videoId,
            (this.target as FeaturedVideoClick).playlistId
        )

        // Kind 28 and any kind not listed above both invoke the target as a ThunkAction.
        28 -> {
            (this.target as ThunkAction).invoke(); Unit
        }
        else -> {
            (this.target as ThunkAction).invoke(); Unit
        }
    }
}
