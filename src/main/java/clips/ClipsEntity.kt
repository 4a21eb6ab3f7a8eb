package clips

/** The stories kit's clips a match centre shows: the kit's collection of that name. */
data class ClipsEntity(val collection: String)
