package app.refresh

/**
 * An event that a screen hands to its view model (`app.common.BaseEvent`, `OnClick` ...).
 */
interface ActionEvent : UiAction
