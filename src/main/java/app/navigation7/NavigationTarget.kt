package app.navigation7

/** A More-menu navigation event of app/ui/menu's NavigationAction (selector 1). */
object NavigationTarget : AbstractItemBase()
