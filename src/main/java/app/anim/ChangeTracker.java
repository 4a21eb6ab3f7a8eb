package app.anim;

/**
 * An animation spec of a fixed duration (Compose animation's DurationBasedAnimationSpec): the
 * animation a {@link RepeatableSpec} repeats.
 */
public interface ChangeTracker extends ItemMedia {
}
