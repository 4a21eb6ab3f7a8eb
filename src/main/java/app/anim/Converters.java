package app.anim;

import kotlin.jvm.functions.Function1;

/** The converters of app/anim's specs (Compose animation's VectorConverter). */
public final class Converters {
    private Converters() {
    }

    /** A Float's converter: the float specs run on the float itself, both ways. */
    public static final ViewStateCollectorBlock DEFAULT = new ViewStateCollectorBlock(
            (Function1<Float, Float>) value -> value,
            (Function1<Float, Float>) value -> value);
}
