package app.ui.callbacks;

/**
 * What DependencyFactory's case 5 supplies: a new holder from {@link #factory} on each call. No
 * other file shows what more it holds.
 */
public final class CallbackHolder {
    public static final Factory factory = new Factory();

    public static final class Factory {
        public CallbackHolder create() {
            return new CallbackHolder();
        }
    }
}
