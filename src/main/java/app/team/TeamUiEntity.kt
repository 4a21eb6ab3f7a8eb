/*
 * Holds one team's display values (text and crest resource ids plus id, abbreviation and name) and
 * gives it value equality written by hand; DEFAULT is a shared placeholder instance.
 */
package app.team

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telvidor.main.R

class TeamUiEntity(
    @StringRes val nameResId: Int,
    @DrawableRes val crestResId: Int,
    val id: String,
    val abbr: String,
    val name: String,
) {
    /**
     * Compares all five properties, so two instances built separately with the same values are
     * equal, including one that matches DEFAULT.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamUiEntity) return false
        return this.id == other.id &&
            this.abbr == other.abbr &&
            this.name == other.name &&
            this.nameResId == other.nameResId &&
            this.crestResId == other.crestResId
    }

    /**
     * Uses the same five properties as equals, folded as h = 31 * h + next and starting from id's
     * hash; Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + abbr.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameResId
        result = 31 * result + crestResId
        return result
    }

    override fun toString(): String =
        "TeamUiEntity(" +
            "id=" + id +
            ", abbr=" + abbr +
            ", name=" + name +
            ", nameResId=" + nameResId +
            ", crestResId=" + crestResId +
            ")"

    companion object {
        val DEFAULT = TeamUiEntity(
            nameResId = R.string.generic_na,
            crestResId = R.drawable.ic_team,
            id = "",
            abbr = "",
            name = "",
        )
    }
}
