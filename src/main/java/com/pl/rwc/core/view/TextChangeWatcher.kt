/*
 * Adapts a String callback to Android's TextWatcher: only onTextChanged forwards the new text,
 * passing an empty string when it is null, while the other hooks do nothing.
 */
package com.pl.rwc.core.view

import android.text.Editable
import android.text.TextWatcher

/** [TextWatcher] that triggers a callback function when text changes. */
class TextChangeWatcher(
    private val block: (text: String) -> Unit
) : TextWatcher {
    override fun afterTextChanged(text: Editable?) = Unit

    override fun beforeTextChanged(text: CharSequence?, after: Int, before: Int, count: Int) = Unit

    override fun onTextChanged(text: CharSequence?, after: Int, before: Int, count: Int) {
        block(text?.toString() ?: "")
    }
}
