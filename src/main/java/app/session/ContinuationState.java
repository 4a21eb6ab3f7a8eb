/*
 * Resume state for SdkInitializer.awaitReadyWithTimeout. On each resume it stores the value, sets
 * label's sign bit to mark the call as a resumption, and calls that method again with itself.
 */
package app.session;

public final class ContinuationState extends d20.c_2 {

    public int label;
    public Object result;
    public final SdkInitializer owner;

    public ContinuationState(SdkInitializer sdkInitializer, d20.c_2 continuation) {
        super(continuation);
        owner = sdkInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.awaitReadyWithTimeout(this);
    }
}
