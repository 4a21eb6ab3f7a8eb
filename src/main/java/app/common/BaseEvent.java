/*
 * Abstract base for event classes that adds nothing to ActionEvent.
 */
package app.common;

import app.refresh.ActionEvent;

public abstract class BaseEvent implements ActionEvent {
}
