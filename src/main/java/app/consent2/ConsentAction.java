/*
 * Four shared action singletons that carry no fields. With no equals override they differ only by
 * identity, so callers must compare against these exact instances.
 */
package app.consent2;

import app.refresh.UiEventSource;

public final class ConsentAction extends PermissionAction implements UiEventSource {
    public static final ConsentAction ACTION_A;
    public static final ConsentAction ACTION_B;
    public static final ConsentAction ACTION_C;
    public static final ConsentAction ACTION_D;

    static {
        ACTION_A = new ConsentAction();
        ACTION_B = new ConsentAction();
        ACTION_C = new ConsentAction();
        ACTION_D = new ConsentAction();
    }
}
