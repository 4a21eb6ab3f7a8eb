/*
 * A mutable link record whose equality and hash cover the parent id, promo URL, link text and
 * external flag.
 */
package app.content5

class Link {
    var parentId: Long = 0
    var promoUrl: String? = null
    var linkText: String? = null
    var isExternal = false

    /**
     * Two links are equal only when all four fields match, and a null field matches only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false
        if (parentId != other.parentId) return false
        if (promoUrl != other.promoUrl) return false
        if (linkText != other.linkText) return false
        return isExternal == other.isExternal
    }

    override fun hashCode(): Int {
        var result = parentId.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null string, so a null URL or text hashes
        // without failing.
        result = 31 * result + promoUrl.hashCode()
        result = 31 * result + linkText.hashCode()
        return 31 * result + isExternal.hashCode()
    }

    override fun toString(): String {
        return "Link(parentId=$parentId, promoUrl=$promoUrl, linkText=$linkText, isExternal=$isExternal)"
    }

}
