package hb

import com.telvidor.main.R

/**
 * The kit's styleable attribute arrays under the name its views read them by.
 */
object Styleables {
    val shadingEdgeLayout: IntArray
        get() = R.styleable.BlazeShadingEdgeLayout
}
