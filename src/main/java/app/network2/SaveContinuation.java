/*
 * Keeps the saved state of a suspended NetworkService.save call, including its context, request
 * and stream. Resuming stores the result, sets the sign bit of label, and calls save again with
 * null arguments and this continuation.
 */
package app.network2;

public final class SaveContinuation extends d20.c_2 {
    public NetworkService engine;
    public b20.j_2 context;
    public oz.e_2 request;
    public zz.b_2 stream;
    public Object result;
    public int label;
    public final NetworkService owner;

    public SaveContinuation(NetworkService service, d20.c_2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.save(null, null, null, null, this);
    }
}
