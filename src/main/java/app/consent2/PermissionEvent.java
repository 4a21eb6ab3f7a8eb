/*
 * Abstract base that marks permission events as UiEvent values; it adds no members.
 */
package app.consent2;

import app.refresh.UiEvent;

public abstract class PermissionEvent implements UiEvent {
}
