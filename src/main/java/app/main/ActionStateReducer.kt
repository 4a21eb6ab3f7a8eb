/*
 * Reduces a MainNamState by one view action, chosen by kind. Kind 0 casts the action to
 * EnvironmentUpdatedEvent and stores its environment as selectedEnvironment. Any other kind casts
 * it to MenuClicked and stores its drawerMenu as showMenu, so a kind that does not match the
 * action makes the cast throw.
 */
package app.main

internal class ActionStateReducer(
    private val action: ViewAction,
    private val kind: Int,
) : (MainNamState) -> MainNamState{
    override fun invoke(state: MainNamState): MainNamState {
        return with(state) {
            when (kind) {
                0 -> {
                    copy(selectedEnvironment = (action as EnvironmentUpdatedEvent).environment)
                }
                else -> copy(showMenu = (action as MenuClicked).drawerMenu)
            }
        }
    }
}
