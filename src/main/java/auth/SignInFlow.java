package auth;

/**
 * Update lambda for the DataStore: it is given the current UserPreferences and returns a copy with
 * policy in one slot: variant 0 the id token, variant 1 the access token; the other slot is kept.
 */
public final class SignInFlow extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final int variant;

    public final String policy;

    /** The stored preferences the update starts from. */
    public Object current;

    public SignInFlow(int variant, String policy, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.variant = variant;
        this.policy = policy;
    }

    /**
     * create copies variant and policy into the new instance, so each run gets a fresh coroutine
     * with the same settings.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                SignInFlow signInFlow = new SignInFlow(0, this.policy, continuation);
                signInFlow.current = obj;
                return signInFlow;
            default:
                SignInFlow signInFlow2 = new SignInFlow(1, this.policy, continuation);
                signInFlow2.current = obj;
                return signInFlow2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        UserPreferences userPreferences = (UserPreferences) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (variant) {
            case 0:
                // Both variants create a fresh instance and run it at once with the unit value.
                return ((SignInFlow) create(userPreferences, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((SignInFlow) create(userPreferences, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        String str = this.policy;
        UserPreferences userPreferences = (UserPreferences) this.current;
        switch (variant) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows any failure passed in as the resume value before any preferences are
                // built.
                runtime.ResultKt.j(obj);
                // Variant 0 writes the policy as the id token; the access token is kept.
                return userPreferences.copy(userPreferences.getToken(), str);
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                runtime.ResultKt.j(obj);
                // Variant 1 writes the policy as the access token; the id token is kept.
                return userPreferences.copy(str, userPreferences.getIdToken());
        }
    }
}
