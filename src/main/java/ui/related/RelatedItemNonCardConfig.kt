/*
 * Holds one star-projected list, so elements may be of any type, including null.
 */
package ui.related

data class RelatedItemNonCardConfig(
    val relatedItemsTextColorOverride: List<*>
)
