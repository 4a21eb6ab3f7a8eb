package app.fieldref

/**
 * Who views a piece of content, as the player's state holds it.
 */
interface ViewerUiEntity
