/*
 * Resume state for StyleStep.resolve. Each resume stores the value in result, sets label's sign
 * bit to mark a resumption, and calls resolve with this object. The step field is not set by the
 * constructor.
 */
package app.widget3;

/**
 * Continuation for the suspending {@link StyleStep#resolve} call.
 */
public final class StyleContinuation extends d20.c_2 {
    public final StyleStep owner;

    public Object result;

    public int label;

    public StyleStep step;

    public StyleContinuation(StyleStep styleStep, d20.c_2 continuation) {
        super(continuation);
        owner = styleStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.resolve(this);
    }
}
