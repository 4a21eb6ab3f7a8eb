// p5.f_2: androidx.media3.common.BasePlayer, under the name the decompiled code uses; its calls go
// through the Player interface it implements, so that y5.a0_2 (which hands on to the built player)
// is one too.
package p5

typealias f_2 = androidx.media3.common.Player
