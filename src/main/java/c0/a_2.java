package c0;

/**
 * Plain pair of a float value and its companion object.
 */
public final class a_2 {

    public final Float a;
    public final z.k b;

    public a_2(Float a, z.k b) {
        this.a = a;
        this.b = b;
    }
}
