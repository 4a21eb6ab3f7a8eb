package app.anim;

/**
 * The converter of an animated value to the values the specs run on and back (Compose
 * animation's TwoWayConverter).
 */
public final class ViewStateCollectorBlock {
    public final Object convertToVector;
    public final Object convertFromVector;

    public ViewStateCollectorBlock(Object convertToVector, Object convertFromVector) {
        this.convertToVector = convertToVector;
        this.convertFromVector = convertFromVector;
    }
}
