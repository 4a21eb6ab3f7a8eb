/*
 * Abstract parent type with no members that marks subclasses as UiEvent values.
 */
package app.video2;

import app.refresh.UiEvent;

public abstract class VideoEventBase implements UiEvent {}
