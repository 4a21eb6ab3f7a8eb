/*
 * Runs one of seven behaviours chosen by caseIndex, using four values captured at construction and
 * the two arguments given at each call. Cases 0, 1, 2 and the default expect a Composer and an Int
 * and pass the captures on to a composable. Cases 3 to 6 expect a CoroutineScope and an effect
 * value and respond by navigating, sharing, copying to the clipboard or handling notification
 * permission. Each branch casts the captures to the types it needs, so the constructor arguments
 * must match the branch that caseIndex selects, or a ClassCastException follows at call time.
 */
package app.effects

import app.actions.ViewModelEventDispatcher
import app.cache.AnalyticsProvider
import app.content5.Promo
import app.login2.LoginState
import app.garremex.LoadPage
import app.dispatch4.GarreMexAction
import app.garremex.NavigateBack
import app.garremex.OpenPlay
import app.navigation9.ActivityLauncher
import app.navigation9.Navigator
import app.navigation9.WebViewNavigator
import app.notifications.NotificationEffect
import app.notifications.RequestCompleted
import app.notifications.RequestPermission
import app.notifications.UpdateRequestCount
import app.permissions.PermissionRequester
import app.content5.ContentItem
import app.rwc.MelvaRioEffect
import app.screen.ScreenEffect
import app.screen.ScreenState
import app.section.SectionData
import app.section.SectionState
import app.share.ShareGroup
import app.style.StyleConfig
import session.coroutines.UrlProvider
import app.video2.LinkCopied
import app.video2.Share
import app.video2.VideoEventBase
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.widget.Toast
import com.telvidor.main.R
import java.util.Locale
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

class EffectHandler : Function2<Any?, Any?, Unit> {

    /**
     * Indices 0 to 6 have their own branches in invoke, and any other value, negative ones
     * included, falls into the default composable branch.
     */
    @JvmField val caseIndex: Int
    /**
     * The four captures are untyped, and each branch casts them in order A to D, so their meaning
     * depends entirely on caseIndex.
     */
    @JvmField val captureA: Any?
    @JvmField val captureB: Any?
    @JvmField val captureC: Any?
    @JvmField val captureD: Any?

    // 5-param constructor
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        captureA = a
        captureB = b
        captureC = c
        captureD = d
    }

    // 6-param constructor
    constructor(a: Any?, b: Any?, c: Any?, onClick: Function1<*, *>, unused: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captureA = a
        this.captureB = b
        this.captureC = c
        // The click callback lands in the fourth slot, the same slot the other constructor fills
        // with d, so branches read it as captureD either way.
        this.captureD = onClick
    }

    /**
     * p1 and p2 are cast per branch: a Composer and an Int for the composable branches, and a
     * CoroutineScope and an effect otherwise. An effect of a type a branch does not expect throws
     * NoWhenBranchMatchedException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val modifier = captureA as Modifier
                val content = captureB as Promo
                val config = captureC as ContentItem
                val onClick = captureD as Function1<Any?, Unit>
                val composer = p1 as Composer
                // p2 is only cast, so a non-Int throws, but its value is not passed on; the callee
                // receives a fixed value run through updateChangedFlags instead, and the other
                // composable branches do the same.
                p2 as Int
                com.bumptech.glide.c_2.a(modifier, content, config, onClick, composer, app.dispatch.ComposerUtils.updateChangedFlags(583))
            }
            1 -> {
                val context = captureA as Context
                val analyticsProvider = captureB as AnalyticsProvider
                val state = captureC as LoginState
                val handler = captureD as ViewModelEventDispatcher
                val composer = p1 as Composer
                p2 as Int
                n60.k.p(context, analyticsProvider, state, handler, composer, app.dispatch.ComposerUtils.updateChangedFlags(585))
            }
            2 -> {
                val modifier = captureA as Modifier
                val owners = captureB as m1.b_2
                val data = captureC as List<Any?>
                val onShareClicked = captureD as Function1<Any?, Unit>
                val composer = p1 as Composer
                p2 as Int
                ShareGroup(modifier, owners, data, onShareClicked, composer, app.dispatch.ComposerUtils.updateChangedFlags(49))
            }
            3 -> {
                val navigator = captureA as DrawerState
                val featureNavigator = captureB as Navigator
                val deviceRegistration = captureC as CoroutineScope
                val state = captureD as a1.u2_2
                p1 as CoroutineScope
                val effect = p2 as ScreenEffect
                // Only the ScreenEffect object itself is accepted; any other value throws.
                if (effect != ScreenEffect) {
                    throw NoWhenBranchMatchedException()
                }
                // state is read when the effect arrives, so MelvaRioEffect gets its current value
                // cast to ScreenState.
                MelvaRioEffect(navigator, state.value as ScreenState, featureNavigator, deviceRegistration)
            }
            4 -> {
                val featureNavigator = captureA as Navigator
                val webview = captureB as WebViewNavigator
                val urlProvider = captureC as UrlProvider
                val webViewNavigator = captureD as WebViewNavigator
                p1 as CoroutineScope
                val effect = p2 as GarreMexAction
                // Each of the three actions is handled; any other GarreMexAction throws
                // NoWhenBranchMatchedException.
                if (effect == NavigateBack) {
                    featureNavigator.navigateBack()
                } else if (effect == LoadPage) {
                    // The default locale is read each time LoadPage is handled, so a locale change
                    // between events shows up in the next built URL.
                    val locale = Locale.getDefault()
                    webview.loadUrl(urlProvider.buildUrl(android.support.v4.media.session.b_2.s0(locale).a()))
                } else {
                    if (effect != OpenPlay) {
                        throw NoWhenBranchMatchedException()
                    }
                    // OpenPlay loads a fixed URL through captureD, which is a separate
                    // WebViewNavigator from the captureB one that LoadPage uses.
                    webViewNavigator.loadUrl("rwc25://play")
                }
            }
            5 -> {
                val context = captureA as Context
                val chooserTitle = captureB as String
                val shareText = captureC as String
                val clipboardManager = captureD as m2.z0_2
                p1 as CoroutineScope
                val effect = p2 as VideoEventBase
                if (effect is Share) {
                    // For example, shareText "Watch" and link "abc" give "Watch abc".
                    val dataToSend = shareText + " " + effect.link
                    val intent = Intent().setAction("android.intent.action.SEND")
                    // The calling package is stored under both the androidx key and the older
                    // support-library key, so a reader of either key finds it.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // Walk the context chain to find the hosting activity, if any
                    var current: Context = context
                    var activity: Activity? = null
                    // The loop stops at the first Activity, or at the first context that is not a
                    // ContextWrapper; in that second case activity stays null and no
                    // calling-activity extras are added.
                    while (current is ContextWrapper) {
                        if (current is Activity) {
                            activity = current
                            break
                        }
                        current = current.baseContext
                    }
                    if (activity != null) {
                        val componentName = activity.componentName
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.TEXT", dataToSend as CharSequence)
                    intent.setAction("android.intent.action.SEND")
                    // Nothing is attached as a stream for this text share, so any STREAM extra and
                    // the clip data are cleared, and the next lines clear bit value 1,
                    // FLAG_GRANT_READ_URI_PERMISSION, from the flags.
                    intent.removeExtra("android.intent.extra.STREAM")
                    intent.clipData = null
                    intent.flags = intent.flags and 1.inv()
                    // The chooser wraps the prepared intent under chooserTitle and is started from
                    // the captured context.
                    context.startActivity(Intent.createChooser(intent, chooserTitle))
                } else {
                    if (effect !is LinkCopied) {
                        throw NoWhenBranchMatchedException()
                    }
                    val text = effect.link
                    var sequence: CharSequence = text
                    val annotatedString = t2.e_2(text, null, null, null)
                    val platformClipboard = (clipboardManager as m2.g_2).a
                    // When annotatedString.b() is empty, the link goes to the clipboard as its
                    // plain text; otherwise each entry becomes an Annotation span on a
                    // SpannableString.
                    if (!annotatedString.b().isEmpty()) {
                        // Encode each span style into an annotation so the styling survives the copy
                        val spannable = SpannableString(sequence)
                        val encoder = j8.b_2(24, false)
                        encoder.e = Parcel.obtain()
                        val spanStyles = annotatedString.b()
                        val size = spanStyles.size
                        // Each entry supplies a style and a start-to-end range. Each field of the
                        // style that is set is written as a tag passed to encoder.p, 1 for color
                        // up to 12 for shadow, followed by that field's data. Fields that are not
                        // set are left out.
                        for (index in 0 until size) {
                            val range = spanStyles[index] as t2.d_2<*>
                            val spanStyle = range.a as t2.x_2
                            val start = range.b
                            val end = range.c
                            (encoder.e as Parcel).recycle()
                            // The Parcel is recycled and replaced before each entry, so one span's
                            // bytes never carry over into the next span's record.
                            encoder.e = Parcel.obtain()
                            val foreground = spanStyle.a
                            val background = spanStyle.l_2
                            val letterSpacing = spanStyle.h
                            val fontSize = spanStyle.b
                            val color = foreground.b()
                            val unspecifiedColor = Color.g
                            // Color is written only when it differs from the value in
                            // unspecifiedColor; the background under tag 10 uses the same test.
                            if (!Color.c(color, unspecifiedColor)) {
                                encoder.p(1)
                                val colorValue = spanStyle.a.b()
                                (encoder.e as Parcel).writeLong(colorValue)
                            }
                            val unspecifiedUnit = e3.l.c
                            // Font size, and letter spacing under tag 7, are skipped when they
                            // match unspecifiedUnit.
                            if (!e3.l.a(fontSize, unspecifiedUnit)) {
                                encoder.p(2)
                                encoder.r(fontSize)
                            }
                            val fontWeight = spanStyle.c
                            // Starts at 3 so that a raw synthesis value of 3 is written unchanged
                            // below.
                            var synthesisValue = 3
                            if (fontWeight != null) {
                                encoder.p(3)
                                val weight = fontWeight.d
                                (encoder.e as Parcel).writeInt(weight)
                            }
                            val fontStyle = spanStyle.d
                            if (fontStyle != null) {
                                val styleValue = fontStyle.a
                                encoder.p(4)
                                // The byte is 1 only when styleValue is 1; 0 and every other value
                                // give 0.
                                encoder.p(if (styleValue == 0 || styleValue != 1) 0.toByte() else 1.toByte())
                            }
                            val fontSynthesis = spanStyle.e
                            if (fontSynthesis != null) {
                                val rawSynthesis = fontSynthesis.a
                                encoder.p(5)
                                // Raw values 1, 2 and 3 map to themselves and everything else maps
                                // to 0; for example, raw 3 keeps the initial 3, while raw 7
                                // becomes 0.
                                if (rawSynthesis != 0) {
                                    if (rawSynthesis == 1) {
                                        synthesisValue = 1
                                    } else if (rawSynthesis == 2) {
                                        synthesisValue = 2
                                    } else if (rawSynthesis != 3) {
                                        synthesisValue = 0
                                    }
                                } else {
                                    synthesisValue = 0
                                }
                                encoder.p(synthesisValue.toByte())
                            }
                            val featureSettings = spanStyle.g
                            if (featureSettings != null) {
                                encoder.p(6)
                                (encoder.e as Parcel).writeString(featureSettings)
                            }
                            if (!e3.l.a(letterSpacing, unspecifiedUnit)) {
                                encoder.p(7)
                                encoder.r(letterSpacing)
                            }
                            val baselineShift = spanStyle.i
                            if (baselineShift != null) {
                                val shift = baselineShift.a
                                encoder.p(8)
                                encoder.q(shift)
                            }
                            val transform = spanStyle.j
                            if (transform != null) {
                                encoder.p(9)
                                encoder.q(transform.a)
                                encoder.q(transform.b)
                            }
                            if (!Color.c(background, unspecifiedColor)) {
                                encoder.p(10)
                                (encoder.e as Parcel).writeLong(background)
                            }
                            val decoration = spanStyle.m
                            if (decoration != null) {
                                encoder.p(11)
                                val decorationMask = decoration.a
                                (encoder.e as Parcel).writeInt(decorationMask)
                            }
                            val shadow = spanStyle.n
                            if (shadow != null) {
                                // After tag 12 the shadow writes its color as a long, then the two
                                // offset parts, then shadow.c, in that order.
                                encoder.p(12)
                                val shadowColor = shadow.a
                                (encoder.e as Parcel).writeLong(shadowColor)
                                val offset = shadow.b
                                encoder.q(s1.b_2.d(offset))
                                encoder.q(s1.b_2.e(offset))
                                encoder.q(shadow.c)
                            }
                            // DEFAULT adds line breaks to long output.
                            val encoded = Base64.encodeToString((encoder.e as Parcel).marshall(), Base64.DEFAULT)
                            // Text typed at either edge does not extend the style.
                            spannable.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // The styled text replaces the plain text only when at least one span was
                        // added.
                        sequence = spannable
                    }
                    // The clip carries the label "plain text" even when it holds the styled
                    // annotations.
                    platformClipboard.setPrimaryClip(ClipData.newPlainText("plain text", sequence))
                    // A short confirmation toast follows every copy, styled or not.
                    Toast.makeText(context, R.string.android_generic_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val appWidgetManagerCompat = captureA as androidx.room.y_2?
                val intentNavigator = captureB as ActivityLauncher
                val deviceRegistration = captureC as com.lansano.otpublishers.headless.UI.viewmodel.EventCallback?
                val context = captureD as Context
                p1 as CoroutineScope
                val effect = p2 as NotificationEffect
                if (effect is RequestPermission) {
                    // captureA must be non-null for a RequestPermission effect, or the !! throws
                    // NullPointerException. Only a false result from c() continues; any other
                    // result ends handling without action.
                    val permissionGranted = appWidgetManagerCompat!!.c()
                    if (permissionGranted == false) {
                        val requestCount = effect.requestCount
                        // The effect's request count decides between sending the user to settings
                        // and asking again.
                        val shouldOpenSettings = appWidgetManagerCompat.b(requestCount)
                        if (shouldOpenSettings == true) {
                            intentNavigator.openSettings()
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Looks up the PermissionRequester stored under the POST_NOTIFICATIONS
                            // permission string; if there is no entry, the request is skipped.
                            val requester = appWidgetManagerCompat.a.get("android.permission.POST_NOTIFICATIONS") as PermissionRequester?
                            requester?.request()
                            // The count goes up even when no requester was found; for example, a
                            // count of 2 sends UpdateRequestCount(3). captureC must be non-null on
                            // this path.
                            deviceRegistration!!.invoke(UpdateRequestCount(requestCount + 1))
                        }
                    }
                } else {
                    if (effect !is RequestCompleted) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The toast only reports whether the request completed.
                    if (effect.completed) {
                        Toast.makeText(context, "COMPLETED", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, "NO COMPLETED", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // Default branch for every caseIndex other than 0 to 6: passes the four captures
                // and the Composer to g60.b_2.i.
                val fastingData = captureA as SectionState
                val data = captureB as SectionData
                val currentTime = captureC as StyleConfig
                val action = captureD as Function1<Any?, Unit>
                val composer = p1 as Composer
                p2 as Int
                g60.b_2.i(fastingData, data, currentTime, action, composer, app.dispatch.ComposerUtils.updateChangedFlags(73))
            }
        }
    }
}
