package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The text styles and the spacings in use, under the names the match screens read them by. */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography>
    get() = TypographyLocal.local

val LocalAppDimensions: ProvidableCompositionLocal<AppDimensions>
    get() = LocalDimensions

/** The spacings, under the name the standings read their paddings by. */
val LocalSpacing: ProvidableCompositionLocal<AppDimensions>
    get() = LocalDimensions
