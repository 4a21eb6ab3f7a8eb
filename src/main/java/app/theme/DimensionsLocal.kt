package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The spacings in use, under the name the match screens read them by (the same local as LocalDimensions). */
object DimensionsLocal {
    @JvmField
    val LocalAppDimensions: ProvidableCompositionLocal<AppDimensions> = LocalDimensions
}
