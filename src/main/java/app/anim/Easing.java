package app.anim;

/** The easing of a tween (Compose animation's Easing): a fraction of the time to a fraction of the way. */
public interface Easing {
    float transform(float fraction);
}
