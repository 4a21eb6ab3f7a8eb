package app.main

import app.refresh.UiEventSource
import config.Environment

/**
 * The environment picked in the environment dialog; ActionStateReducer makes it the selected one.
 */
data class EnvironmentUpdatedEvent(val environment: Environment) : ViewAction(), UiEventSource
