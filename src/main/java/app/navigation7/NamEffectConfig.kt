/*
 * Wraps an Android Context, so each instance holds that Context.
 */
package app.navigation7

import android.content.Context

data class NamEffectConfig(
    val context: Context
)
