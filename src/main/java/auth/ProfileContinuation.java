package auth;

/**
 * Continuation for mapper.collect. The sign bit set on state tells collect this is a resume, so it
 * does not start a new call.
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
        return this.mapper.collect(null, this);
    }
}
