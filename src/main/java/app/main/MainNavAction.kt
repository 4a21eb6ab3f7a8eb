package app.main

/**
 * The More menu's navigation events, as its rows send them (app/ui/menu's NavigationAction; R8
 * merged the singletons into one class). By the rows of app/ui/menu/MainMenuItemsContent:
 * [INSTANCE_E] Explore, [INSTANCE_L] Pools, [INSTANCE_N] Fixtures & results, [INSTANCE_P] Tickets,
 * [INSTANCE_O] Official store, [INSTANCE_G] Games hub, [INSTANCE_K] Privacy policy, [INSTANCE_I]
 * App tracking; the rows sending the others are in no file.
 */
class MainNavAction private constructor() : ViewAction() {
    companion object {
        @JvmField val INSTANCE_A = MainNavAction()
        @JvmField val INSTANCE_C = MainNavAction()
        @JvmField val INSTANCE_D = MainNavAction()
        @JvmField val INSTANCE_E = MainNavAction()
        @JvmField val INSTANCE_G = MainNavAction()
        @JvmField val INSTANCE_I = MainNavAction()
        @JvmField val INSTANCE_K = MainNavAction()
        @JvmField val INSTANCE_L = MainNavAction()
        @JvmField val INSTANCE_N = MainNavAction()
        @JvmField val INSTANCE_O = MainNavAction()
        @JvmField val INSTANCE_P = MainNavAction()
        @JvmField val INSTANCE_Q = MainNavAction()
    }
}

/** The More menu's App theme row: opens the theme choice (app/ui/menu's NavigationAction, selector 3). */
object MainNavActionOther : ViewAction()

/** Two more More-menu events of app/ui/menu's NavigationAction (selectors 4, and 18/19). */
class MainNavActionSimple private constructor() : ViewAction() {
    companion object {
        @JvmField val INSTANCE_A = MainNavActionSimple()
        @JvmField val INSTANCE_B = MainNavActionSimple()
    }
}
