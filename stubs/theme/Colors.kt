// theme.Colors: androidx.compose.foundation.layout.WindowInsets (the window insets material3's top app
// bars take), under the name the decompiled restart lambdas ui.PanelLambda/DetailedPanelLambda use.
package theme

typealias Colors = androidx.compose.foundation.layout.WindowInsets
