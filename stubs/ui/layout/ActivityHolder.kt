// ui.layout.ActivityHolder: androidx.compose.foundation.layout.FlowRowOverflow, under the name the
// decompiled restart lambda ui.layout.ContentLambda (FlowRow's) uses.
package ui.layout

typealias ActivityHolder = androidx.compose.foundation.layout.FlowRowOverflow
