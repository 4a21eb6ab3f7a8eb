/*
 * Empty abstract base that makes menu composables usable as UI actions.
 */
package app.profile;

import app.refresh.UiAction;

public abstract class MenuComposableBase implements UiAction {
}
