// style.TextAlignment: compose-ui's TextAlign, under the name the decompiled code uses.
package style

typealias TextAlignment = androidx.compose.ui.text.style.TextAlign
