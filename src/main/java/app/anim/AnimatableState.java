/*
 * Holds one animated value as Compose state. The current value lives in valueState, seeded with
 * the initial value, and a SpecAnimation is built from the repeatable spec, the converter, and the
 * initial and target values. Reads through getValue go to that state.
 */
package app.anim;

public final class AnimatableState implements androidx.compose.runtime.State {
    public final UpdateMuteContinuation owner;

    public Number initialValue;

    public final androidx.compose.runtime.MutableState valueState;

    public Number targetValue;

    public final ViewStateCollectorBlock typeConverter;

    public SpecAnimation animation;
    public long lastFrameTimeNanos;

    public boolean isFinished;

    public boolean isRunning;

    public AnimatableState(UpdateMuteContinuation melodyMuter, Number initialValue, Number initialTargetValue, ViewStateCollectorBlock converter, RepeatableSpec spec) {
        this.owner = melodyMuter;
        this.initialValue = initialValue;
        this.targetValue = initialTargetValue;
        this.typeConverter = converter;
        this.valueState = app.dispatch.ComposerUtils.mutableStateOf(initialValue, a1.x0_2.q);
        // This line runs last because it reads the converter, initial and target fields that are
        // set above.
        this.animation = new SpecAnimation(spec, this.typeConverter, this.initialValue, this.targetValue, null);
    }

    @Override
    public Object getValue() {
        return valueState.getValue();
    }
}
