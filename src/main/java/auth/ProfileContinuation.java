package auth;

/**
 * Continuation for mapper.emit (the token store's token mappers, modes 1 and 2).
 * The sign bit set on state tells emit this is a resume, so it does not start a new call.
 */
public final class ProfileContinuation extends d20.c_2 {
    public Object result;
    public int state;
    public final app.actions.StateFlowMapper mapper;

    public ProfileContinuation(app.actions.StateFlowMapper mapper, b20.e_2 continuation) {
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
