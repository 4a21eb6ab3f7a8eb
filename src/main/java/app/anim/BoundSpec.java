package app.anim;

/**
 * An animation spec bound to the converter of its values (Compose animation's
 * VectorizedAnimationSpec): what {@link ItemMedia#bind} gives.
 */
public interface BoundSpec {
}
