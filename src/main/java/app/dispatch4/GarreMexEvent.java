/*
 * Empty abstract base that lets GarreMex events be handled as UiEvent values.
 */
package app.dispatch4;

import app.refresh.UiEvent;

public abstract class GarreMexEvent implements UiEvent {
}
