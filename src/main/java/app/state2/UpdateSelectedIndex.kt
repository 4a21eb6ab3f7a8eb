/*
 * Sets the selected index to the value stored under the current key, or to null if no key matches.
 */
package app.state2

internal fun ScreenState.updateSelectedIndex(mapData: HashMap<String, Int>) {
    selectedIndex.value = mapData.entries.firstOrNull {
        it.key == currentKey()
    }?.value
}
