// animation.AnimationType: com.skydoves.balloon.BalloonAnimation, under the name the decompiled code uses.
package animation

typealias AnimationType = com.skydoves.balloon.BalloonAnimation
