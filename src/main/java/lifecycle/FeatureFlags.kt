package lifecycle

import android.os.Build
import androidx.lifecycle.ViewModel
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The kit's base of an ad session (the IMA presenter's view model): the app and device that its
 * analytics events report (the kit's own version is named nowhere, so none), the user and where
 * the player was opened from, and the hand-off of its events to the kit's analytics, beside the
 * players' ([BaseMomentsViewModel.analyticsEvents]); [onDestroy] runs when the session is cleared.
 */
abstract class FeatureFlags : ViewModel() {
    val appName: String? = BlazeSDK.application?.let { it.applicationInfo.loadLabel(it.packageManager).toString() }
    val appVersion: String? = BlazeSDK.application?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
    val sdkVersion: String? = null
    val osVersion: String = Build.VERSION.RELEASE
    val deviceModel: String = Build.MODEL
    var userId: String? = null
    var referringId: String? = null
    var referringStory: String? = null

    fun sendEvent(event: AnalyticsEvent) {
        BaseMomentsViewModel.analyticsEvents.tryEmit(event)
    }

    open fun onDestroy() {}

    override fun onCleared() = onDestroy()
}
