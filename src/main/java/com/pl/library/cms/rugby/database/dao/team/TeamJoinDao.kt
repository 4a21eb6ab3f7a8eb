/*
 * Writes rows that link a parent, identified by parentId, to a team. Each TeamJoin becomes one row
 * of parentId and teamId, and no read query is declared.
 */
package com.pl.library.cms.rugby.database.dao.team

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.team.TeamJoin

@Dao
interface TeamJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<TeamJoin>)
}

class TeamJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<TeamJoin>(db, "TeamJoin"), TeamJoinDao {

    override fun insert(joins: List<TeamJoin>) = insertAll(joins)

    override fun toValues(item: TeamJoin) = ContentValues().apply {
        put("parentId", item.parentId)
        put("teamId", item.teamId)
    }

    /**
     * The arguments are parentId then teamId. A NULL in either column throws at the !!.
     */
    override fun fromCursor(cursor: Cursor) = TeamJoin(cursor.long("parentId")!!, cursor.long("teamId")!!)
}
