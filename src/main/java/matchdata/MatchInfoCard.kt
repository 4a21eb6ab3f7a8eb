package matchdata

/** The match card's UI entity, under the name the favourites cards and the widget actions use. */
typealias MatchInfoCard = MatchInfoCardUiEntity
