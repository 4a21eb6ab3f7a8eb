// velocity.VelocityTracker: androidx.compose.ui.input.pointer.util.VelocityTracker, under the name the decompiled code uses.
package velocity

typealias VelocityTracker = androidx.compose.ui.input.pointer.util.VelocityTracker
