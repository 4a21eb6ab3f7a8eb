/*
 * Emits BACK to the controller's shared command stream when variant is 0, and STOP_LOADING for any
 * other variant.
 */
package app.webview

internal class NavigationCommandCoroutine constructor(
    private val controller: WebViewController,
    private val variant: Int,
) {
    public suspend operator fun invoke() {
        if (variant == 0) {
            controller.events.emit(WebViewCommand.BACK)
        } else {
            controller.events.emit(WebViewCommand.STOP_LOADING)
        }
    }
}
