/*
 * Runs one of a fixed set of two-argument behaviours, chosen by the selector given at
 * construction, behind the single invoke entry point. Each branch casts p1 and p2 to the types it
 * needs, so arguments of the wrong type throw ClassCastException before anything else happens.
 * Composer branches render content, passing flags from ComposerUtils.updateChangedFlags. Player
 * branches set up a PlayerView for a given ExoPlayer. Two branches look up a serializer from a
 * classifier and its type arguments, and an unmatched selector hands an error pair to the SDK and
 * returns its result.
 */
package app.actions

import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.bumptech.glide.c_2
import com.bumptech.glide.RouteBase
import effects.Match2
import app.network.errors.BlazeInternalError
import functions.ComposableInvoker2
import lambdas.TypeListLambda
import mapping.TypeMapper
import notifications.NotificationBinder
import reflect.Classifier
import reflect.ColorMath
import reminders.ReminderHelper
import app.dispatch.ComposerUtils
import serialization.KSerializer
import state.Mutation
import transfer.Source
import transfer.Target
import workers.WorkerHelper
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Its only state is the selector, so one instance stands for one behaviour. The caller must pass
 * arguments whose types match the casts in that branch.
 */
class DispatchLambda(@JvmField val selector: Int) : ComposableInvoker2 {

    // The first argument is not used.
    constructor(ignored: Int, selector: Int) : this(selector)

    /**
     * Returns Unit for side-effect branches, a Boolean for selector 7, and a serializer
     * or null for 18 and 19.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selectors 0 to 20 are matched exactly. A negative value, or any value above 20, falls
        // into the else branch, which expects a Throwable and a BlazeInternalError.
        when (selector) {
            0 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            1 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            2 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            3 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            4 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            5 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            6 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            // Two Named changes are equal when their values are equal. Any other pair is equal
            // only when both have the same runtime class, so a Named paired with another subclass
            // gives false.
            7 -> { val a = p1 as Mutation.Change; val b = p2 as Mutation.Change
                return if (a is Mutation.Change.Empty && b is Mutation.Change.Empty) false
                else if (a is Mutation.Change.Named && b is Mutation.Change.Named) a.value == b.value
                else a.javaClass == b.javaClass }
            8 -> { val source = p1 as Source; val target = p2 as Target; return Unit }
            9 -> { (p1 as Boolean); (p2 as Float); return Unit }
            10 -> { val m = p1 as Composer; p2 as Int; RouteBase.d(ComposerUtils.updateChangedFlags(1), m); return Unit }
            11 -> { val m = p1 as Composer; p2 as Int; RouteBase.r(ComposerUtils.updateChangedFlags(1), m); return Unit }
            // Attaches the player, then calls the view's e(), hides the built-in controller,
            // stretches the video to fill, and sizes the view to match its parent in both
            // directions. Selector 13 does the same through property setters.
            12 -> { val view = p1 as PlayerView; val exo = p2 as ExoPlayer; with(view) { setPlayer(exo); e(); setUseController(false); setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL); setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }; return Unit }
            13 -> { val v = p1 as PlayerView; val m = p2 as ExoPlayer; v.let { it.player = m; it.e(); it.useController = false; it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL; it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }; return Unit }
            14 -> { val m = p1 as Composer; p2 as Int; NotificationBinder.NotificationContent(ComposerUtils.updateChangedFlags(1), m); return Unit }
            15 -> { val m = p1 as Composer; p2 as Int; ReminderHelper.Content(ComposerUtils.updateChangedFlags(1), m); return Unit }
            16 -> { val scope = p1 as CoroutineScope; val effect = p2 as Match2; return Unit }
            17 -> { val m = p1 as Composer; p2 as Int; RouteBase.s(ComposerUtils.updateChangedFlags(1), m); return Unit }
            // The !! throws NullPointerException if the argument serializers come back null, so W
            // only ever receives a non-null list built from args.
            18 -> { val t = p1 as Classifier; val args = p2 as List<*>; val argSers = c_2.a0(TypeMapper.INSTANCE, args, true)!!
                return c_2.W(t, argSers, TypeListLambda(args, 2)) }
            19 -> { val t = p1 as Classifier; val args = p2 as List<*>; val argSers = c_2.a0(TypeMapper.INSTANCE, args, true)!!
                val serializer: KSerializer? = c_2.W(t, argSers, TypeListLambda(args, 3))
                // A null serializer is returned as null. A non-null one comes back wrapped by
                // ColorMath.wrapSerializer, which is the only difference from selector 18.
                return serializer?.let { ColorMath.wrapSerializer(it) } }
            20 -> { val m = p1 as Composer; p2 as Int; WorkerHelper.Content(ComposerUtils.updateChangedFlags(1), m); return Unit }
            else -> { val t = p1 as Throwable; val e = p2 as BlazeInternalError
                // The throwable and the internal error are both passed on, and whatever the call
                // returns is returned unchanged.
                return BlazeSDK.p(t, e) }
        }
    }
}
