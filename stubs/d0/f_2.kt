// d0.f_2: Compose foundation's HoverInteraction.Enter, under the name the decompiled code uses.
package d0

typealias f_2 = androidx.compose.foundation.interaction.HoverInteraction.Enter
