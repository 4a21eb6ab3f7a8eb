package app.widgets

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

/**
 * A text to show: given as it is ([text]), or as the string resource [resId] formatted with
 * [formatArgs].
 */
data class UiText(
    val text: String? = null,
    @StringRes val resId: Int? = null,
    val formatArgs: List<Any?> = emptyList(),
) {
    /** The text in the current configuration; empty when neither form is given. */
    @Composable
    fun asString(): String =
        text ?: resId?.let { LocalContext.current.resources.getString(it, *formatArgs.toTypedArray()) } ?: ""

    /** [asString] for lowered callers that hand in their composer. */
    @OptIn(InternalComposeApi::class)
    fun resolve(composer: Composer): String =
        text ?: resId?.let { composer.consume(LocalContext).resources.getString(it, *formatArgs.toTypedArray()) } ?: ""
}
