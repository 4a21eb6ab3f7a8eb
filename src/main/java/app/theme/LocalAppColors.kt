package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The palette in use, under the name the screens read it by: the local that ColorsLocal holds. */
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = ColorsLocal.local
