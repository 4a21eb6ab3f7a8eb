package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The palette and the text styles in use, under the names the onboarding's items read them by. */
val LocalColors: ProvidableCompositionLocal<AppColors>
    get() = ColorsLocal.local

val LocalTypography: ProvidableCompositionLocal<AppTypography>
    get() = TypographyLocal.local
