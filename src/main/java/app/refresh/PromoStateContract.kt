package app.refresh

/**
 * The state of a screen (the notification permission, promo and team selection screens name
 * their state so); a [UiState].
 */
interface PromoStateContract : UiState
