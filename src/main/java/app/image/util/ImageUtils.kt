/*
 * Resource-id lookups by name with fallback ids, ASCII-only case helpers, a boolean hash combiner,
 * a global Context holder and a completion check on Request by its execution type.
 */
package app.image.util

import android.content.Context
import android.content.res.Resources
import com.telvidor.main.R
import security.CollectionHashUtils
import logging.LoggerHolder
import request.Request
import size.DisplaySizeResolver
import size.RealViewSizeResolver
import target.ImageTarget

/**
 * Only an ASCII lower-case first letter is upper-cased, so "apple" becomes "Apple" while "élan"
 * and "" come back unchanged.
 */
fun String.capitalize() = replaceFirstChar { if (it in 'a'..'z') it.uppercaseChar() else it }

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var appContext: Context

inline infix fun Int.overflowCombineFlag(other: Boolean): Int {
    return CollectionHashUtils.combineBooleanHash(this, 31, other)
}

fun getStringResId(resources: Resources, stringResName: String, packageName: String?): Int {
    // getIdentifier returns 0 when no string of that name exists, and that 0 is replaced by
    // R.string.generic_na as a fallback id.
    val id = resources.getIdentifier(stringResName, "string", packageName)
    LoggerHolder.logger.logDebug()
    return if (id == 0) {
        R.string.generic_na
    } else {
        id
    }
}

fun getDrawableResId(resources: Resources, drawableResName: String, packageName: String?): Int {
    // A missing drawable (id 0) falls back to R.drawable.ic_crest_unknown.
    val id = resources.getIdentifier(drawableResName, "drawable", packageName)
    LoggerHolder.logger.logDebug()
    return if (id == 0) {
        R.drawable.ic_crest_unknown
    } else
        id
}

inline val Request.isRequestDone: Boolean
    /**
     * For EXECUTE the result is true when the target is an ImageTarget whose non-null view is the
     * same object held by a RealViewSizeResolver, or when the size resolver is a
     * DisplaySizeResolver; a null view gives false unless the second case holds.
     */
    inline get() = when(executionType) {
        RequestExecutionType.ENQUEUE -> false
        RequestExecutionType.MANAGER -> true
        RequestExecutionType.EXECUTE -> target.run {
            (this is ImageTarget && this.view?.let {(sizeResolver as? RealViewSizeResolver)?.view == it} == true)
                || sizeResolver is DisplaySizeResolver}

    }

// True when the character at the given index is an ASCII upper-case letter.
fun isAsciiUpperCaseAt(index: Int, value: String): Boolean {
    // An index outside 0 until value.length makes value[index] throw
    // StringIndexOutOfBoundsException.
    val c = value[index]
    return c in 'A'..'Z'
}

// Lower-cases only the ASCII letters A-Z, leaving every other character unchanged.
fun String.lowercaseAscii(): String {
    // The output keeps one character per input character, e.g. "ÄBc" becomes "Äbc".
    val builder = StringBuilder(length)
    for (i in 0 until length) {
        var c = this[i]
        if (c in 'A'..'Z') {
            c = c.lowercaseChar()
        }
        builder.append(c)
    }
    return builder.toString()
}
