package matchdata

/** The pools table's UI entity, under the name the standings rows and pool lists use. */
typealias TableInfo = TableInfoUiEntity
