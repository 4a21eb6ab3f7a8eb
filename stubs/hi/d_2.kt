// hi.d_2: com.skydoves.balloon.BalloonAnimation, under the name the decompiled code uses.
package hi

typealias d_2 = com.skydoves.balloon.BalloonAnimation
