/*
 * One Function2 class stands in for four different callbacks. Each public constructor fixes
 * switchIndex and packs its arguments into six untyped slots. invoke casts those slots back and
 * does that case's work. Three cases call a composable with the first argument as the Composer,
 * and case 2 takes the first argument as a coroutine scope and the second as a notification
 * onboarding effect. Slot order differs from constructor parameter order in every case, so a
 * constructor and its branch in invoke must change together, and the trailing Int parameters are
 * not stored.
 */
package app.state3

import app.cache.AnalyticsProvider
import analyticsevents.OnboardingCompletedEvent
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composer
import blockactions.BlockActions
import blocks.BlockItem
import blockstyle.BlockStyle
import blockui.BlockComposables
import buttons.ButtonConfig
import handlers.EventHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import navigation.FeatureNavigator
import navigation.IntentNavigator
import onboarding.DismissEvent
import app.onboarding.notification.IncreaseCountEvent
import onboarding.NavigateBackEvent
import app.onboarding.notification.NavigateToExploreEvent
import onboarding.NotificationOnboardingEffect
import app.onboarding.notification.RequestPermissionsEvent
import permissions.PermissionRequest
import screenmodel.ScreenModel
import screens.ScreenComposables
import webui.WebComposables
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier

/** Two-argument callback whose work is chosen by [switchIndex], set by the constructor used. */
class MultiActionFunction private constructor(
    val switchIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Case 3, run by the else branch; the slots hold blockItem, str, str2, style, buttonConfig and
     * actions in that order.
     */
    constructor(
        blockItem: BlockItem,
        str: String,
        str2: String,
        style: BlockStyle,
        buttonConfig: ButtonConfig,
        actions: BlockActions,
        i: Int
    ) : this(3, blockItem, str, str2, style, buttonConfig, actions)

    /**
     * Case 0; the Modifier goes into the first slot, ahead of the two strings, and invoke puts it
     * back third when calling WebScreen.
     */
    constructor(
        str: String,
        str2: String,
        l: Modifier,
        scrollHolder: a0.w1_2?,
        doOnPositiveAction: () -> Unit,
        onAction: Function1<Any?, Unit>,
        i: Int
    ) : this(0, l, str, str2, scrollHolder, doOnPositiveAction, onAction)

    /**
     * Case 1; the strings move to the second and third slots, and handler, listState and extra
     * fill the last three.
     */
    constructor(
        screenModel: ScreenModel,
        handler: EventHandler,
        listState: LazyListState,
        extra: e0.g1_2,
        str: String,
        str2: String,
        i: Int
    ) : this(1, screenModel, str, str2, handler, listState, extra)

    /**
     * Case 2; intentNavigator takes the first slot and navigator the second, swapped from
     * parameter order.
     */
    constructor(
        navigator: FeatureNavigator,
        analyticsProvider: AnalyticsProvider,
        intentNavigator: IntentNavigator,
        permissionsState: androidx.room.y_2,
        onEvent: com.lansano.otpublishers.headless.UI.viewmodel.EventCallback,
        context: Context
    ) : this(2, intentNavigator, navigator, analyticsProvider, permissionsState, onEvent, context)

    /**
     * Every branch returns Unit; a slot or argument of the wrong type fails its cast with
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val s1 = secondArg as String
                val s2 = thirdArg as String
                val l1 = firstArg as Modifier
                val scrollHolder = fourthArg as a0.w1_2?
                val doOnPositiveAction = fifthArg as () -> Unit
                val onAction = sixthArg as Function1<Any?, Unit>
                val composer2 = first as Composer
                WebComposables.WebScreen(s1, s2, l1, scrollHolder, doOnPositiveAction, onAction, composer2, app.dispatch.ComposerUtils.updateChangedFlags(1))
                return Unit
            }

            1 -> {
                val screenModel = firstArg as ScreenModel
                val handler = fourthArg as EventHandler
                val listState = fifthArg as LazyListState
                val extra = sixthArg as e0.g1_2
                val str4 = secondArg as String
                val str5 = thirdArg as String
                val composer3 = first as Composer
                ScreenComposables.ListScreen(screenModel, handler, listState, extra, str4, str5, composer3, app.dispatch.ComposerUtils.updateChangedFlags(9))
                return Unit
            }

            2 -> {
                val intentNavigator = firstArg as IntentNavigator
                val navigator = secondArg as FeatureNavigator
                val analyticsProvider = thirdArg as AnalyticsProvider
                val permissionsState = fourthArg as androidx.room.y_2
                val onEvent = fifthArg as com.lansano.otpublishers.headless.UI.viewmodel.EventCallback
                val context = sixthArg as Context
                val scope: CoroutineScope = first as CoroutineScope
                // DismissEvent does nothing here, and NavigateBackEvent only goes back, without
                // tracking any event.
                when (val effect = second as NotificationOnboardingEffect) {
                    DismissEvent -> {}
                    NavigateBackEvent -> {
                        navigator.navigateBack()
                    }

                    NavigateToExploreEvent -> {
                        analyticsProvider.track(OnboardingCompletedEvent())
                        intentNavigator.navigateToExplore()
                    }

                    is RequestPermissionsEvent -> {
                        // Three results end onboarding the same way, with OnboardingCompletedEvent
                        // tracked before the move to explore: c() returning true or null, or
                        // b(count) returning true; only false from both leads to a request.
                        val alreadyDontAsk = permissionsState.c()
                        // An unknown answer counts as already declined
                        if (alreadyDontAsk ?: true) {
                            analyticsProvider.track(OnboardingCompletedEvent())
                            intentNavigator.navigateToExplore()
                        } else {
                            val count = effect.count
                            val isSecondChance = permissionsState.b(count)
                            if (isSecondChance == true) {
                                analyticsProvider.track(OnboardingCompletedEvent())
                                intentNavigator.navigateToExplore()
                            } else {

                                // POST_NOTIFICATIONS is a runtime permission only from Android 13
                                // (TIRAMISU). Below that this path does nothing: no request is
                                // shown, the screen is not left and the count is not raised.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // A missing map entry gives a null launcher, so no request is
                                    // shown but the count is still raised below.
                                    val launcher = permissionsState.a["android.permission.POST_NOTIFICATIONS"] as PermissionRequest?
                                    launcher?.launch()
                                    // The count goes up by one per attempt, e.g. an effect with
                                    // count 1 sends IncreaseCountEvent(2) through onEvent.
                                    val increment = IncreaseCountEvent(count + 1)
                                    onEvent.invoke(increment)
                                }
                            }
                        }
                    }

                }
                return Unit
            }

            else -> {
                val blockItem = firstArg as BlockItem
                val s1 = secondArg as String
                val s2 = thirdArg as String
                val style = fourthArg as BlockStyle
                val buttonConfig = fifthArg as ButtonConfig
                val actions = sixthArg as BlockActions
                val composer = first as Composer
                // The else branch serves case 3 and any other index.
                BlockComposables.Block(blockItem, s1, s2, style, buttonConfig, actions, composer, app.dispatch.ComposerUtils.updateChangedFlags(294983))
                return Unit
            }
        }
    }
}
