// animation.AnimSpec: the Compose animation library's AnimationSpec<Float> under the name the decompiled code uses.
package animation

typealias AnimSpec = androidx.compose.animation.core.AnimationSpec<Float>
