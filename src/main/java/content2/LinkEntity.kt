package content2

/** One link of a promo: where it goes, its text and whether it leaves the app. */
class LinkEntity {
    var promoId: Long = -1L
    var promoUrl: String = ""
    var linkText: String = ""
    var external: Boolean = false
}
