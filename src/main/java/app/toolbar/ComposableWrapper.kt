/*
 * Adapts three stored values into a composable lambda of (composer, changed). invoke casts first,
 * second and third to the types that kind expects. Kind 0 forwards them to Tabs.TabPager, kind 1
 * to an image call taking a Uri, Modifier and BitmapCallback, and any other kind to
 * Effects.CollectEffects. The incoming changed value is only cast to Int. The flags passed on come
 * from the stored firstFlags and secondFlags, with the low bit set before
 * ComposerUtils.updateFlags.
 */
package app.toolbar

import android.net.Uri
import app.dispatch.ComposerUtils
import effects.Effects
import flow.EffectFlow
import image.BitmapCallback
import app.profile.TabAnalyticsCallback
import tabs.Tabs
import java.util.ArrayList
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The secondary constructor always sets kind to 0, so instances built from tab lists render the
 * tab pager. If first, second or third has the wrong type for kind, invoke fails with
 * ClassCastException.
 */
class ComposableWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val firstFlags: Int,
    val secondFlags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any> {

    // The style and colour arguments are accepted but not kept.
    constructor(
        params: ArrayList<*>,
        items: ArrayList<*>,
        callback: TabAnalyticsCallback,
        textStyle: TextStyle?,
        textColor: Long,
        accentColor: Long,
        firstFlags: Int,
        secondFlags: Int,
    ) : this(params, items, callback, firstFlags, secondFlags, 0)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val list = first as ArrayList<*>
                val items = second as ArrayList<*>
                val analyticsCallback = third as TabAnalyticsCallback
                val composer = composerArg as Composer
                changedArg as Int
                val currentInt = secondFlags
                val i = ComposerUtils.updateFlags(currentInt or 1)
                // In kind 0 the flag roles swap: secondFlags becomes the composer flags and
                // firstFlags is passed as a plain argument, unlike the other two kinds.
                Tabs.TabPager(list, items, analyticsCallback, firstFlags, composer, i)
            }
            1 -> {
                val uri = first as Uri
                val imageModifier = second as Modifier
                val bitmapCallback = third as BitmapCallback
                val composer = composerArg as Composer
                changedArg as Int
                com.bumptech.glide.c_2.s(uri, imageModifier, bitmapCallback, composer, ComposerUtils.updateFlags(firstFlags or 1), secondFlags)
            }
            else -> {
                val effectFlow = first as EffectFlow
                val content = third as Function2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                changedArg as Int
                val currentInt = firstFlags
                val i = ComposerUtils.updateFlags(currentInt or 1)
                Effects.CollectEffects(effectFlow, second, content, composer, i, secondFlags)
            }
        }
        return Unit
    }
}
