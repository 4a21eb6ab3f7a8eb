package auth;

/**
 * Continuation for mapper.emit (the token store's token mappers, modes 1 and 2).
 * Setting the sign bit on state marks it as resumed, so emit carries on from the saved state
 * instead of starting over.
 */
public final class SignInContinuation2 extends d20.c_2 {
    public Object result;
    public int state;
    public final app.actions.StateFlowMapper mapper;

    public SignInContinuation2(app.actions.StateFlowMapper mapper, b20.e_2 continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
