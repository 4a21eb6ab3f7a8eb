// material.TabBounds: material3's TabPosition (a tab's left edge and width), under the name the
// decompiled code uses.
package material

typealias TabBounds = androidx.compose.material3.TabPosition
