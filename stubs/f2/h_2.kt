// f2.h_2: compose-ui's PointerEventPass, under the name the decompiled code uses.
package f2

typealias h_2 = androidx.compose.ui.input.pointer.PointerEventPass
