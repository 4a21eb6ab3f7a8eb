/*
 * Stores teams, reads one by id and lists all of them by name. TeamDaoImpl writes six columns for
 * each Team and rebuilds the same six on read.
 */
package com.pl.library.cms.rugby.database.dao.team

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.team.Team

@Dao
interface TeamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(teams: List<Team>)

    @Query("SELECT * FROM `Team` WHERE `id` = ?")
    fun getTeam(id: Long): Team?

    @Query("SELECT * FROM `Team` ORDER BY `name`")
    fun getTeams(): List<Team>
}

class TeamDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Team>(db, "Team"), TeamDao {

    override fun insert(teams: List<Team>) = insertAll(teams)

    /**
     * Returns null when no Team row has this id.
     */
    override fun getTeam(id: Long): Team? = select("SELECT * FROM `Team` WHERE `id` = ?", id).firstOrNull()

    /**
     * Sorted by name in ascending order. Teams with a NULL name come first, because SQLite orders
     * NULL before text.
     */
    override fun getTeams(): List<Team> = select("SELECT * FROM `Team` ORDER BY `name`")

    override fun toValues(item: Team) = ContentValues().apply {
        put("id", item.id)
        put("altId", item.altId)
        put("name", item.name)
        put("abbreviation", item.abbreviation)
        put("code", item.code)
        put("annotations", item.annotations)
    }

    /**
     * Both id and altId are read with !!, so a row with NULL in either column throws. name,
     * abbreviation, code and annotations may be null.
     */
    override fun fromCursor(cursor: Cursor) = Team(
        id = cursor.long("id")!!,
        altId = cursor.long("altId")!!,
        name = cursor.string("name"),
        abbreviation = cursor.string("abbreviation"),
        code = cursor.string("code"),
        annotations = cursor.string("annotations")
    )
}
