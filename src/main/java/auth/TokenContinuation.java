/*
 * Keeps the suspended state of TokenDecryptor.decrypt. When resumed, it saves the result, sets the
 * sign bit of state and calls decrypt again with itself and a null first argument.
 */
package auth;

public final class TokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final TokenDecryptor owner;

    public TokenContinuation(TokenDecryptor tokenDecryptor, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.owner = tokenDecryptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.decrypt(null, this);
    }
}
