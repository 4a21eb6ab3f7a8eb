/*
 * Holds light and dark theme settings, read from the JSON keys "light" and "dark", and resolves
 * them against a Context into a StorytellerTheme.
 */
package com.torsano.domain.entities.theme.builders

import android.content.Context
import bj.StorytellerTheme
import bj.ThemeResolver
import bj.ThemeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UiThemeBuilder(
    var name: String? = null,
    @SerialName("light") val lightTheme: ThemeBuilder = ThemeBuilder(),
    @SerialName("dark") var darkTheme: ThemeBuilder = ThemeBuilder(),
) {

    fun buildThemes(ctx: Context, themeType: ThemeType = ThemeType.LIGHT_AND_DARK): StorytellerTheme {
        val lightResolved = ThemeResolver.resolve(lightTheme, ctx, isNight = false, "light")
        val darkResolved = ThemeResolver.resolve(darkTheme, ctx, isNight = true, "dark")
        // Both variants are resolved on every call, even when one is unused; LIGHT_ONLY and
        // DARK_ONLY pass the same resolved theme into both slots of StorytellerTheme.
        return when (themeType) {
            ThemeType.LIGHT_ONLY -> StorytellerTheme(lightResolved, lightResolved, name)
            ThemeType.DARK_ONLY -> StorytellerTheme(darkResolved, darkResolved, name)
            ThemeType.LIGHT_AND_DARK -> StorytellerTheme(lightResolved, darkResolved, name)
        }
    }
}
