/*
 * Empty abstract base that lets GarreMex actions be handled as UiAction values.
 */
package app.dispatch4;

import app.refresh.UiAction;

public abstract class GarreMexAction implements UiAction {
}
