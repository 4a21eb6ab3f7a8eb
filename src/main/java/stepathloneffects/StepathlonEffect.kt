package stepathloneffects

/** A one-off event StepathlonViewModel sends its screen; kind 12: the remote config changed. */
data class StepathlonEffect(val kind: Int)
