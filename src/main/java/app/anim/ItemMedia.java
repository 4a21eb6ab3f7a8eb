package app.anim;

/**
 * An animation spec of app/anim (Compose animation's AnimationSpec): bound to the converter of its
 * values it gives the spec that runs them ({@link BoundSpec}).
 */
public interface ItemMedia {
    BoundSpec bind(ViewStateCollectorBlock converter);
}
