/*
 * Loads the widgets page for a search through the WidgetLoader behind namUseCase. It passes the
 * request's kind, Global as sspDevice and Global2 as the filters.
 */
package app.navigation7

import app.widgets3.WidgetLoader

// The widgets page id depends on the current environment.
internal suspend fun BaseViewModel.fetchWidgets(
    request: SearchRequest,
    showLoading: Boolean,
    Global: String,
    Global2: List<ChipFilter>?,
) = (namUseCase.delegate as WidgetLoader).loadWidgets(
    pageId = when (environmentUseCase.environment) {
        // Each environment selects its own fixed page id.
        D8 -> "3ab62d33-1fae-4399-98a2-76fc35fb1d39"
        ENV_LEGACY_CONTENT -> "4ec4e974-58cb-4ecd-a631-f0d98fccd638"
        PreProduction -> "7ec6a83d-8d8a-40fd-bc00-91a0cedb3e2f"
    },
    request = request.kind,
    sspDevice = Global,
    showLoading = showLoading,
    filters = Global2
)
