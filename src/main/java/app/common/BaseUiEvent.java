/*
 * Abstract base for UI event classes that adds nothing to UiEvent.
 */
package app.common;

import app.refresh.UiEvent;

public abstract class BaseUiEvent implements UiEvent {
}
