package animation

/** A map of one float to another (an easing curve), as app.init.NoOpListener's identity gives it. */
interface FloatTransform {
    fun transform(f: Float): Float
}
