// app.drawing.KnockoutsRouteCompanion: androidx.compose.ui.draw.BuildDrawCacheParams (the size, layout
// direction and density a draw cache is built for), under the name the decompiled code uses.
package app.drawing

typealias KnockoutsRouteCompanion = androidx.compose.ui.draw.BuildDrawCacheParams
