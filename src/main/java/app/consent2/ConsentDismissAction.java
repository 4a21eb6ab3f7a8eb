/*
 * A single shared dismiss action, compared by identity because it has no fields and no equals.
 */
package app.consent2;

import app.refresh.UiEventSource;

public final class ConsentDismissAction extends PermissionAction implements UiEventSource {
    public static final ConsentDismissAction INSTANCE = new ConsentDismissAction();
}
