/*
 * Holds fixed drawing and animation settings: four radii and colours, tint and shadow colours,
 * scale bounds, and a one-second animation that repeats forever in restart mode after a 400 ms
 * delay. Builder gets a new DrawConfig through BuilderBase and sets enabled to true.
 */
package app.widget

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.RectF

class DrawConfig {
    val radii: FloatArray = FloatArray(4)
    val colors: IntArray = IntArray(4)

    init {
        RectF()
    }

    val tintColor: Int = Color.WHITE
    val shadowColor: Int = 0x4CFFFFFF
    val minScale: Float = 1f
    val maxScale: Float = 1f
    val fadeRatio: Float = 0.5f
    val clipToBounds: Boolean = true
    val animated: Boolean = true
    /**
     * Only enabled is mutable.
     */
    var enabled: Boolean = true
    val repeatCount: Int = ValueAnimator.INFINITE
    val repeatMode: Int = ValueAnimator.RESTART
    val durationMillis: Long = 1_000L
    val delayMillis: Long = 400L

    companion object

    class Builder : BuilderBase() {
        init {
            config.enabled = true
        }
    }

    abstract class BuilderBase {
        val config: DrawConfig = DrawConfig()

        companion object
    }
}
