// d0.g_2: Compose foundation's HoverInteraction.Exit (its field `a` is `enter`), under the name the
// decompiled code uses.
package d0

typealias g_2 = androidx.compose.foundation.interaction.HoverInteraction.Exit
