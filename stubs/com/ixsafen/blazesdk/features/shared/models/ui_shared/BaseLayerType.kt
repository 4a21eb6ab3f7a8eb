// Stand-in for the video-stories kit's type of a moment's base layer (not in the tree).
package com.ixsafen.blazesdk.features.shared.models.ui_shared

enum class BaseLayerType {
    VIDEO,
    IMAGE,
}
