/*
 * A viewer entity carrying only an access level; DEFAULT starts at BasicAccessLevel, first in
 * AccessLevelChecker's order.
 */
package app.fieldref

data class BrightcoveViewerUiEntity(val accessLevel: GaloisFieldHolder) : ViewerUiEntity {

    override fun toString(): String = "Brightcove(accessLevel=$accessLevel)"

    companion object {
        val DEFAULT = BrightcoveViewerUiEntity(BasicAccessLevel)
    }
}
