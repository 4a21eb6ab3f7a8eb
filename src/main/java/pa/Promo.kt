package pa

/** A promo of the screens: the CMS library's promo. */
typealias Promo = com.pl.library.cms.content.data.models.promo.Promo
