package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The spacings in use, under the name the widget titles read them by (the same local as LocalDimensions). */
val LocalAppDimens: ProvidableCompositionLocal<AppDimensions> = LocalDimensions
