// f2.g_2: compose-ui's PointerEvent, under the name the decompiled code uses.
package f2

typealias g_2 = androidx.compose.ui.input.pointer.PointerEvent
