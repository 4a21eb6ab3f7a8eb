package app.anim;

/**
 * An animation from one value to another by a spec (Compose animation's TargetBasedAnimation): the
 * spec bound to the values' converter once, when it is made.
 */
public final class SpecAnimation {
    public final BoundSpec boundSpec;
    public final ViewStateCollectorBlock typeConverter;
    public final Object initialValue;
    public final Object targetValue;
    public final Object initialVelocity;

    public SpecAnimation(ItemMedia spec, ViewStateCollectorBlock typeConverter, Object initialValue, Object targetValue, Object initialVelocity) {
        this.boundSpec = spec.bind(typeConverter);
        this.typeConverter = typeConverter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.initialVelocity = initialVelocity;
    }
}
