// shared.Styles: androidx.compose.material3.TopAppBarScrollBehavior, under the name the decompiled
// restart lambda ui.DetailedPanelLambda uses.
package shared

typealias Styles = androidx.compose.material3.TopAppBarScrollBehavior
