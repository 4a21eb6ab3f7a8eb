/*
 * Screen helpers: a Compose effect that runs a callback on each resume, a comparator chained from
 * key selectors with nulls first, iteration over StringValues entries, and themed drawable loading
 * with fallbacks.
 */
@file:JvmName("ScreenUtils")
@file:JvmMultifileClass

package app.refresh

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.lifecycle.ResumeCallback
import io.ktor.util.StringValues as MultiValueMap

// Cleared once the themed drawable loader turns out to be missing at runtime.
@Volatile
var nativeDrawableAvailable: Boolean = true

@Composable
fun OnLifecycleEvent(value: Any? = Unit, action: ResumeCallback) {
    // Kept as updated state so the current owner is read when the effect starts.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Re-registers whenever value or the owner changes; onDispose removes the old observer first so
    // only one stays attached.
    DisposableEffect(lifecycleOwner.value, value) {
        val lifecycle: Lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) {
                action.invoke()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Compares by each selector in turn, and the first nonzero result decides; if every selector ties,
 * the result is 0. For example, with selectors age then name, (30, "b") against (30, "a") ties on
 * age and returns name's positive result.
 */
fun <T> combine(vararg functions: (T) -> Comparable<*>?): Comparator<T> {
    require(functions.size != 0) { "Failed requirement." }
    return Comparator { first, second ->
        for (function in functions) {
            val diff = function(first).compareNullable(function(second))
            if (diff != 0) return@Comparator diff
        }
        0
    }
}

/**
 * Returns 0 for the same reference or two nulls, and sorts null before any non-null value.
 * Otherwise it relies on both values being comparable with each other.
 */
fun <T : Comparable<*>> T?.compareNullable(other: T?): Int {
    if (this === other) return 0
    if (this == null) return -1
    if (other == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (this as Comparable<Any>).compareTo(other)
}

fun forEachEntry(values: MultiValueMap, action: (String, List<*>) -> Unit) {
    for (entry in values.entries()) {
        action.invoke(entry.key, entry.value)
    }
}

fun getDrawableCompat(context: Context, context2: Context, i: Int, theme: Resources.Theme?): Drawable? {
    var glideTheme = theme
    try {
        if (nativeDrawableAvailable) {
            return loadGlideDrawable(context2, i, theme)
        }
    } catch (e: NoClassDefFoundError) {
        // The AppCompat loader class is missing, so the flag stops later attempts and this call
        // falls through to ResourcesCompat.
        nativeDrawableAvailable = false
    } catch (e2: IllegalStateException) {
        // Rethrown when both contexts share a package; for another package's context,
        // ContextCompat loads the drawable without the given theme.
        if (context.getPackageName() == context2.getPackageName()) {
            throw e2
        }
        return ContextCompat.getDrawable(context2, i)
    } catch (e3: Resources.NotFoundException) {
    }
    // Also reached after a NotFoundException, retrying with ResourcesCompat and the resource
    // context's own theme when none was passed.
    if (glideTheme == null) {
        glideTheme = context2.getTheme()
    }
    return ResourcesCompat.getDrawable(context2.getResources(), i, glideTheme)
}

fun loadGlideDrawable(context: Context, i: Int, theme: Resources.Theme?): Drawable? {
    var wrapperContext: Context = context
    if (theme != null) {
        // The override configuration makes lookups through the wrapper use the configuration of
        // the theme's resources.
        val wrappedContext = ContextThemeWrapper(context, theme)
        val destConfig = theme.getResources().getConfiguration()
        wrappedContext.applyOverrideConfiguration(destConfig)
        wrapperContext = wrappedContext
    }
    return AppCompatResources.getDrawable(wrapperContext, i)
}
