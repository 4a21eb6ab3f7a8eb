// app.layout.ElementModifier: androidx.compose.ui.Modifier, under the name app/http's StatusUpdateAction uses.
package app.layout

typealias ElementModifier = androidx.compose.ui.Modifier
