/*
 * Keeps the saved state of a suspended NetworkService.load call. Resuming stores the result, sets
 * the sign bit of label, and calls load again with this continuation.
 */
package app.network2;

public final class FetchContinuation extends d20.c_2 {
    public NetworkService engine;
    public oz.e_2 request;
    public Object result;
    public int label;
    public final NetworkService owner;

    public FetchContinuation(NetworkService service, d20.c_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.load(null, this);
    }
}
