// ui.ComposeDefaults: androidx.compose.material3.TopAppBarColors, under the name the decompiled restart
// lambdas ui.PanelLambda/DetailedPanelLambda use.
package ui

typealias ComposeDefaults = androidx.compose.material3.TopAppBarColors
