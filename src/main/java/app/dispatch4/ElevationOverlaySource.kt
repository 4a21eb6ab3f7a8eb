package app.dispatch4

/** The match-centre bar's scroll behaviour: material3's TopAppBarScrollBehavior under the screen's name. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
typealias ElevationOverlaySource = androidx.compose.material3.TopAppBarScrollBehavior
