package listeners

/** Told by SsoDropDownView when an item is picked and when its list opens and closes. */
class DropDownListener(
    val onItemSelected: (String) -> Unit = {},
    val onDropDownShown: () -> Unit = {},
    val onDropDownDismissed: () -> Unit = {},
)
