package effects

/**
 * A one-off effect of the main screen, which its view model emits and app.main.EffectHandler
 * carries out (a tab or web page to open, the drawer to close, the consent banner to show).
 */
interface MainEffect
