// hi.AnimationType: com.skydoves.balloon.BalloonAnimation, under the name the decompiled code uses.
package hi

typealias AnimationType = com.skydoves.balloon.BalloonAnimation
