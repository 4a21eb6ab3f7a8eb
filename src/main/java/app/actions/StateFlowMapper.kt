/*
 * Sits between an upstream flow and a downstream collector, adapting each value into the form the
 * consumer expects. An integer mode is fixed at construction and picks one branch for every emit.
 * Some branches transform the value: a team key prefix, token extraction, theme mapping,
 * preference reads or image sizes. Others filter, forwarding only true, non-placeholder or
 * item-base values, and one unwraps DataStore state and throws on failure states. Each branch
 * casts the value to its expected type, so pairing a mode with the wrong upstream type fails with
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.actions

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import auth.UserPreferences
import config.SettingKeys
import config.SettingValue
import config.Settings
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt
import app.nam.BaseData
import app.nam.InitialState as Placeholder
import app.navigation7.AbstractItemBase
import preferences.PreferenceKeys
import theme.ThemeMode

// Maps each incoming value according to [mode] and forwards the result to [collector].
class StateFlowMapper(
    val collector: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Fixes mode 13, so this mapper reads the settings-mode preference and wraps it in
     * SettingValue.
     */
    constructor(collector: FlowCollector<Any?>, settings: Settings) : this(collector, 13)

    /**
     * Suspends until the downstream collector accepts the mapped value. Filtering branches just
     * return without emitting, so a dropped value raises nothing upstream.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Example: "42" is emitted as "RUGBY_TEAM:42"; a value that is not a String throws
                // ClassCastException.
                val teamliveID = value as String
                collector.emit("RUGBY_TEAM:${teamliveID}")
            }
            1 -> {
                val token = value as UserPreferences
                // A missing token is emitted as an empty string, so downstream never receives null
                // from this branch or from mode 2.
                collector.emit(token.token ?: "")
            }
            2 -> {
                val token = value as UserPreferences
                collector.emit(token.idToken ?: "")
            }
            3 -> {
                // Only true passes; false is dropped, so the downstream only ever sees true from
                // this mode.
                if (value as Boolean) {
                    collector.emit(value)
                }
            }
            4 -> {
                // The cast is nullable: null means no stored choice and selects the system theme
                // rather than failing.
                val isDarkTheme = value as Boolean?
                val themeMode = when (isDarkTheme) {
                    true -> ThemeMode.DARK_THEME
                    false -> ThemeMode.LIGHT_THEME
                    null -> ThemeMode.SYSTEM_THEME
                }
                collector.emit(themeMode)
            }
            5 -> {
                val prefs = value as Preferences
                // An absent key emits false here and in mode 7, while mode 6 emits an empty string
                // for an absent team.
                collector.emit(prefs[PreferenceKeys.onBoardingKey] ?: false)
            }
            6 -> {
                val prefs = value as Preferences
                collector.emit(prefs[PreferenceKeys.teamSelectedKey] ?: "")
            }
            7 -> {
                val prefs = value as Preferences
                collector.emit(prefs[PreferenceKeys.showOneTrust] ?: false)
            }
            8 -> {
                val prefs = value as Preferences
                // Unlike modes 5 to 7, there is no default, so null is forwarded when the theme
                // key is absent.
                collector.emit(prefs[PreferenceKeys.themeKey])
            }
            9 -> {
                // Drops values whose content is still a Placeholder, letting only loaded data
                // through.
                if ((value as BaseData).content() !is Placeholder) {
                    collector.emit(value)
                }
            }
            10 -> {
                // Uses a type check instead of a cast, so values of any other type are skipped
                // instead of throwing.
                if (value is AbstractItemBase) {
                    collector.emit(value)
                }
            }
            11 -> {
                // Error state rethrows its cause and data state emits its value; final state
                // rethrows its exception and uninitialized state raises IllegalStateException.
                val state = value as androidx.datastore.core.State<*>
                when (state) {
                    is androidx.datastore.core.ReadException<*> -> throw state.readException
                    is androidx.datastore.core.Data<*> -> collector.emit(state.value)
                    is androidx.datastore.core.Final<*> -> throw state.finalException
                    is androidx.datastore.core.UnInitialized -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }
            12 -> {
                val features = (value as WindowLayoutInfo).displayFeatures
                val foldingFeatures = ArrayList<Any?>()
                for (feature in features) {
                    if (feature is FoldingFeature) {
                        foldingFeatures.add(feature)
                    }
                }
                // The list is emitted even when the layout has no folding features, so downstream
                // also sees an empty result.
                collector.emit(foldingFeatures)
            }
            13 -> {
                val prefs = value as Preferences
                collector.emit(SettingValue(prefs[SettingKeys.KEY_SETTINGS_MODE]))
            }
            14 -> {
                val size = value as Size
                // Size.Unspecified asks for the original image size. Sizes under half a pixel on
                // either axis yield null and emit nothing: for example, 0.4 x 100 is dropped,
                // while 99.6 x 100 becomes 100 x 100.
                val imageSize = if (size == Size.Unspecified) {
                    coil.size.Size.ORIGINAL
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    // An infinite width or height maps to coil.size.Dimension.Undefined rather than a rounded pixel
                    // count, since rounding infinity has no meaningful integer.
                    val width = if (size.width.isFinite()) coil.size.Dimension(size.width.roundToInt()) else coil.size.Dimension.Undefined
                    val height = if (size.height.isFinite()) coil.size.Dimension(size.height.roundToInt()) else coil.size.Dimension.Undefined
                    coil.size.Size(width, height)
                } else {
                    null
                }
                if (imageSize != null) {
                    collector.emit(imageSize)
                }
            }
            else -> {
                // Reached for every mode outside 0 to 14, not only 15, and the value must be
                // Compose Constraints.
                val constraints = value as Constraints
                // Zero constraints emit nothing; an unbounded axis uses coil.size.Dimension.Undefined in place of its
                // max value.
                val imageSize = if (!constraints.isZero) {
                    // A bounded axis uses its max value: for example, a maxWidth of 300 gives
                    // Dimension(300).
                    val width = if (constraints.hasBoundedWidth) coil.size.Dimension(constraints.maxWidth) else coil.size.Dimension.Undefined
                    val height = if (constraints.hasBoundedHeight) coil.size.Dimension(constraints.maxHeight) else coil.size.Dimension.Undefined
                    coil.size.Size(width, height)
                } else {
                    null
                }
                if (imageSize != null) {
                    collector.emit(imageSize)
                }
            }
        }
    }
}
