/*
 * Holds one shared ComposableLambda, built at class load around
 * NotificationDialogContent.INSTANCE.
 */
package app.consent2;

import composable.ComposableLambda;

public abstract class PermissionConstants {
    public static final ComposableLambda DIALOG_LAMBDA = new ComposableLambda(NotificationDialogContent.INSTANCE, 13154578, false);
}
