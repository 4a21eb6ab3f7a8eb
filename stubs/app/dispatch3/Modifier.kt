// app.dispatch3.Modifier: compose-ui's Modifier (androidx.compose.ui.Modifier), under the name the
// decompiled code imports it by.
package app.dispatch3

typealias Modifier = androidx.compose.ui.Modifier
