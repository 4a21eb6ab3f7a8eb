package app.selvinia

/**
 * What a player's view model keeps of its ads configuration: [AdsConfigSelector].
 */
internal interface AdsConfigHandler
