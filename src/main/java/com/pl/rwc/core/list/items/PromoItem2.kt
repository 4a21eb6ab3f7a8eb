package com.pl.rwc.core.list.items

import javax.inject.Inject

/** The promo of the home screen's second promo slot. */
class PromoItem2 @Inject constructor() : PromoItem()
