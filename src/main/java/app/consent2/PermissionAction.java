/*
 * Common abstract base that marks this package's permission actions as UiAction values.
 */
package app.consent2;

import app.refresh.UiAction;

public abstract class PermissionAction implements UiAction {
}
