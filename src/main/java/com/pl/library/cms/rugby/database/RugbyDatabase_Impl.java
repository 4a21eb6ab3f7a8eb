/*
 * Sets up the rugby data store with Room over SQLite. It declares fourteen tables, creates or
 * drops them on request, and after a migration checks that each table's live shape equals the
 * expected one. It also hands out one lazily built DAO per data area. createOpenHelper plugs a
 * RoomOpenHelper delegate into the SQLite open helper factory taken from the configuration. When
 * the database opens, the delegate stores the connection and starts the invalidation tracker,
 * which watches the same fourteen table names. Every DAO receives this object, so all of them
 * share its open helper and transactions. clearAllTables wipes the rows of all tables in one
 * transaction and then compacts the file.
 */
package com.pl.library.cms.rugby.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pl.library.cms.rugby.database.dao.event.EventDao;
import com.pl.library.cms.rugby.database.dao.event.EventDaoImpl;
import com.pl.library.cms.rugby.database.dao.event.EventMatchJoinDao;
import com.pl.library.cms.rugby.database.dao.event.EventMatchJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.history.RankingDao;
import com.pl.library.cms.rugby.database.dao.history.RankingDaoImpl;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordDao;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordDaoImpl;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordMatchJoinDao;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordMatchJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordTeamJoinDao;
import com.pl.library.cms.rugby.database.dao.history.TeamHistoryRecordTeamJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.history.VenueJoinDao;
import com.pl.library.cms.rugby.database.dao.history.VenueJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.match.MatchDao;
import com.pl.library.cms.rugby.database.dao.match.MatchDaoImpl;
import com.pl.library.cms.rugby.database.dao.match.venue.RankingTeamJoinDao;
import com.pl.library.cms.rugby.database.dao.match.venue.RankingTeamJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.match.venue.VenueDao;
import com.pl.library.cms.rugby.database.dao.match.venue.VenueDaoImpl;
import com.pl.library.cms.rugby.database.dao.match.time.TeamHistoryRecordEventJoinDao;
import com.pl.library.cms.rugby.database.dao.match.time.TeamHistoryRecordEventJoinDaoImpl;
import com.pl.library.cms.rugby.database.dao.match.time.TimeDao;
import com.pl.library.cms.rugby.database.dao.match.time.TimeDaoImpl;
import com.pl.library.cms.rugby.database.dao.team.TeamDao;
import com.pl.library.cms.rugby.database.dao.team.TeamDaoImpl;
import com.pl.library.cms.rugby.database.dao.team.TeamJoinDao;
import com.pl.library.cms.rugby.database.dao.team.TeamJoinDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The fourteen DAO getters below override abstract methods of RugbyDatabase. Each returns a single
 * cached instance bound to this database object.
 */
public class RugbyDatabase_Impl extends RugbyDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, by its getter, while the lock is
   * held. volatile makes that write visible to threads that read the field on the unlocked fast
   * path. Without it, such a thread could see a reference to a DAO that is not fully constructed.
   */
  private volatile EventDao _eventDao;

  private volatile EventMatchJoinDao _eventMatchJoinDao;

  private volatile MatchDao _matchDao;

  private volatile TeamDao _teamDao;

  private volatile TeamJoinDao _teamJoinDao;

  private volatile VenueDao _venueDao;

  private volatile VenueJoinDao _venueJoinDao;

  private volatile RankingDao _rankingDao;

  private volatile TeamHistoryRecordDao _teamHistoryRecordDao;

  private volatile TeamHistoryRecordTeamJoinDao _teamHistoryRecordTeamJoinDao;

  private volatile TeamHistoryRecordMatchJoinDao _teamHistoryRecordMatchJoinDao;

  private volatile RankingTeamJoinDao _rankingTeamJoinDao;

  private volatile TimeDao _timeDao;

  private volatile TeamHistoryRecordEventJoinDao _teamHistoryRecordEventJoinDao;

  /**
   * Builds the tracker that tells observing queries to rerun after a write touches one of their
   * tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // A write to a table missing from this list would never notify observers. Keep the list in
    // step with the tables created, dropped and cleared in this class, which use the same fourteen
    // names in the same order.
    return new InvalidationTracker(this, "Event","EventMatchJoin","Match","Venue","VenueJoin","Team","TeamJoin","Time","TeamHistoryRecord","TeamHistoryRecordTeamJoin","TeamHistoryRecordMatchJoin","TeamHistoryRecordEventJoin","Ranking","RankingTeamJoin");
  }

  /**
   * Deletes every row of every entity table but keeps the tables and room_master_table, so the
   * schema and its version stay as they are.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, the checkpoint and VACUUM below
    // all block on disk work.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts because the finally block
    // needs it for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the fourteen deletes all or nothing. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the deletes already run.
      super.beginTransaction();
      for (String _table : new String[] {"Event","EventMatchJoin","Match","Venue","VenueJoin","Team","TeamJoin","Time","TeamHistoryRecord","TeamHistoryRecordTeamJoin","TeamHistoryRecordMatchJoin","TeamHistoryRecordEventJoin","Ranking","RankingTeamJoin"}) {
        // Table names come only from the fixed array, never from callers. They are wrapped in
        // backticks so that a name that is also an SQL keyword, such as Match, still parses.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed. If a delete threw,
      // that exception propagates once the statements below have run.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log contents into the main database file. Only
      // that side effect is wanted, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // it is still active after endTransaction, so compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection, with the schema
   * delegate below as its callback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create, migrate or rebuild.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Event keys on id alone. Every other Event column is nullable, so inserts only need an
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER NOT NULL, `altId` INTEGER, `label` TEXT, `sport` TEXT, `start` TEXT, `end` TEXT, `rankingsWeight` INTEGER, `abbr` TEXT, PRIMARY KEY(`id`))");
        // Join tables use a composite primary key, so each matchId and eventId pair can exist only
        // once. A second insert of the same pair hits the key constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventMatchJoin` (`matchId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, PRIMARY KEY(`matchId`, `eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Match` (`matchId` INTEGER NOT NULL, `altId` INTEGER, `description` TEXT, `eventPhase` TEXT, `time` TEXT, `attendance` INTEGER, `scores` TEXT, `status` TEXT, `outcome` TEXT, `competition` TEXT, PRIMARY KEY(`matchId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Venue` (`id` INTEGER NOT NULL, `name` TEXT, `city` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VenueJoin` (`matchId` INTEGER NOT NULL, `venueId` INTEGER NOT NULL, PRIMARY KEY(`matchId`, `venueId`))");
        // Unlike Event and Match, Team declares altId NOT NULL, so a Team row cannot be stored
        // without it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`id` INTEGER NOT NULL, `altId` INTEGER NOT NULL, `name` TEXT, `abbreviation` TEXT, `code` TEXT, `annotations` TEXT, PRIMARY KEY(`id`))");
        // Links parentId to teamId. One parent can have many teams and a team many parents, but
        // each pair appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamJoin` (`parentId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`parentId`, `teamId`))");
        // Time is keyed on millis, which, unlike the other key columns, is not declared NOT NULL.
        // validateMigration below expects it that way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Time` (`millis` INTEGER, `gmtOffset` INTEGER, `label` TEXT, PRIMARY KEY(`millis`))");
        // order is backtick-quoted because ORDER is an SQL keyword. Without the quotes this
        // statement and queries naming the column would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamHistoryRecord` (`id` INTEGER NOT NULL, `teamId` INTEGER, `label` TEXT, `order` INTEGER, `won` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamHistoryRecordTeamJoin` (`historyRecordId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, PRIMARY KEY(`historyRecordId`, `teamId`))");
        // The key lists historyRecordId first even though matchId is declared first. Key order,
        // not column order, is what validateMigration checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamHistoryRecordMatchJoin` (`matchId` INTEGER NOT NULL, `historyRecordId` INTEGER NOT NULL, PRIMARY KEY(`historyRecordId`, `matchId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamHistoryRecordEventJoin` (`historyRecordId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, PRIMARY KEY(`historyRecordId`, `eventId`))");
        // Ranking keys on pos alone, so two rows with the same pos cannot coexist even if their
        // league values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ranking` (`pos` INTEGER NOT NULL, `previousPos` INTEGER NOT NULL, `matches` INTEGER, `pts` REAL, `previousPts` REAL, `league` TEXT, PRIMARY KEY(`pos`))");
        // Keyed by teamId plus league, so a team holds one position per league. position is stored
        // but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RankingTeamJoin` (`position` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `league` TEXT NOT NULL, PRIMARY KEY(`teamId`, `league`))");
        // room_master_table is Room's own bookkeeping table. It is created here but is not among
        // the tables dropped or cleared in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row. On later opens RoomOpenHelper reads this
        // string and compares it with the first hash passed to its constructor below, rejecting a
        // file whose schema does not match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3bd88d5181b64a8321398ce63946d88e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `EventMatchJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `Match`");
        _db.execSQL("DROP TABLE IF EXISTS `Venue`");
        _db.execSQL("DROP TABLE IF EXISTS `VenueJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `Team`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `Time`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamHistoryRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamHistoryRecordTeamJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamHistoryRecordMatchJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamHistoryRecordEventJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `Ranking`");
        _db.execSQL("DROP TABLE IF EXISTS `RankingTeamJoin`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the tracker setup and the callbacks that follow can
        // reach it through this object.
        mDatabase = _db;
        // Installs on this connection the tracking that createInvalidationTracker's table list
        // relies on. Without it, observers would not hear about writes.
        internalInitInvalidationTracker(_db);
        // Callbacks get onOpen only after the tracker is ready, so any writes they make are seen
        // by observers.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns the table is expected to have.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, declared type, the not-null flag, and the column's place
        // in the primary key. 0 means the column is not in the key, and 1 and 2 give its order
        // within a composite key.
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvent.put("altId", new TableInfo.Column("altId", "INTEGER", false, 0));
        _columnsEvent.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsEvent.put("sport", new TableInfo.Column("sport", "TEXT", false, 0));
        _columnsEvent.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsEvent.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsEvent.put("rankingsWeight", new TableInfo.Column("rankingsWeight", "INTEGER", false, 0));
        _columnsEvent.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0));
        // No table in this class is expected to have foreign keys or indices, so these sets stay
        // empty for every table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        // TableInfo.read builds the live schema from the file, so it reflects whatever the
        // migrations actually produced.
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        // The exception message prints both the expected and the found form, so the differing
        // column or key can be spotted in the log.
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle Event(com.pl.library.cms.rugby.database.models.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsEventMatchJoin = new HashMap<String, TableInfo.Column>(2);
        // matchId is key position 1 and eventId position 2, matching PRIMARY KEY(matchId, eventId)
        // in createAllTables.
        _columnsEventMatchJoin.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1));
        _columnsEventMatchJoin.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventMatchJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventMatchJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventMatchJoin = new TableInfo("EventMatchJoin", _columnsEventMatchJoin, _foreignKeysEventMatchJoin, _indicesEventMatchJoin);
        final TableInfo _existingEventMatchJoin = TableInfo.read(_db, "EventMatchJoin");
        if (! _infoEventMatchJoin.equals(_existingEventMatchJoin)) {
          throw new IllegalStateException("Migration didn't properly handle EventMatchJoin(com.pl.library.cms.rugby.database.models.event.EventMatchJoin).\n"
                  + " Expected:\n" + _infoEventMatchJoin + "\n"
                  + " Found:\n" + _existingEventMatchJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsMatch = new HashMap<String, TableInfo.Column>(10);
        _columnsMatch.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1));
        _columnsMatch.put("altId", new TableInfo.Column("altId", "INTEGER", false, 0));
        _columnsMatch.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMatch.put("eventPhase", new TableInfo.Column("eventPhase", "TEXT", false, 0));
        _columnsMatch.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsMatch.put("attendance", new TableInfo.Column("attendance", "INTEGER", false, 0));
        _columnsMatch.put("scores", new TableInfo.Column("scores", "TEXT", false, 0));
        _columnsMatch.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsMatch.put("outcome", new TableInfo.Column("outcome", "TEXT", false, 0));
        _columnsMatch.put("competition", new TableInfo.Column("competition", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatch = new TableInfo("Match", _columnsMatch, _foreignKeysMatch, _indicesMatch);
        final TableInfo _existingMatch = TableInfo.read(_db, "Match");
        if (! _infoMatch.equals(_existingMatch)) {
          throw new IllegalStateException("Migration didn't properly handle Match(com.pl.library.cms.rugby.database.models.match.Match).\n"
                  + " Expected:\n" + _infoMatch + "\n"
                  + " Found:\n" + _existingMatch);
        }
        final HashMap<String, TableInfo.Column> _columnsVenue = new HashMap<String, TableInfo.Column>(4);
        _columnsVenue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVenue.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVenue.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsVenue.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVenue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenue = new TableInfo("Venue", _columnsVenue, _foreignKeysVenue, _indicesVenue);
        final TableInfo _existingVenue = TableInfo.read(_db, "Venue");
        if (! _infoVenue.equals(_existingVenue)) {
          throw new IllegalStateException("Migration didn't properly handle Venue(com.pl.library.cms.rugby.database.models.match.Venue).\n"
                  + " Expected:\n" + _infoVenue + "\n"
                  + " Found:\n" + _existingVenue);
        }
        final HashMap<String, TableInfo.Column> _columnsVenueJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsVenueJoin.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1));
        _columnsVenueJoin.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVenueJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenueJoin = new TableInfo("VenueJoin", _columnsVenueJoin, _foreignKeysVenueJoin, _indicesVenueJoin);
        final TableInfo _existingVenueJoin = TableInfo.read(_db, "VenueJoin");
        if (! _infoVenueJoin.equals(_existingVenueJoin)) {
          throw new IllegalStateException("Migration didn't properly handle VenueJoin(com.pl.library.cms.rugby.database.models.match.VenueJoin).\n"
                  + " Expected:\n" + _infoVenueJoin + "\n"
                  + " Found:\n" + _existingVenueJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(6);
        _columnsTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // altId is expected NOT NULL here. A migration that created Team.altId as nullable would
        // fail this check.
        _columnsTeam.put("altId", new TableInfo.Column("altId", "INTEGER", true, 0));
        _columnsTeam.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTeam.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0));
        _columnsTeam.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTeam.put("annotations", new TableInfo.Column("annotations", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "Team");
        if (! _infoTeam.equals(_existingTeam)) {
          throw new IllegalStateException("Migration didn't properly handle Team(com.pl.library.cms.rugby.database.models.team.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamJoin = new HashMap<String, TableInfo.Column>(2);
        // parentId then teamId, in the same order as the declared composite key.
        _columnsTeamJoin.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 1));
        _columnsTeamJoin.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamJoin = new TableInfo("TeamJoin", _columnsTeamJoin, _foreignKeysTeamJoin, _indicesTeamJoin);
        final TableInfo _existingTeamJoin = TableInfo.read(_db, "TeamJoin");
        if (! _infoTeamJoin.equals(_existingTeamJoin)) {
          throw new IllegalStateException("Migration didn't properly handle TeamJoin(com.pl.library.cms.rugby.database.models.team.TeamJoin).\n"
                  + " Expected:\n" + _infoTeamJoin + "\n"
                  + " Found:\n" + _existingTeamJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsTime = new HashMap<String, TableInfo.Column>(3);
        // Expected nullable but at key position 1, matching the Time declaration in
        // createAllTables. Adding NOT NULL to millis in a migration would break this check.
        _columnsTime.put("millis", new TableInfo.Column("millis", "INTEGER", false, 1));
        _columnsTime.put("gmtOffset", new TableInfo.Column("gmtOffset", "INTEGER", false, 0));
        _columnsTime.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTime = new TableInfo("Time", _columnsTime, _foreignKeysTime, _indicesTime);
        final TableInfo _existingTime = TableInfo.read(_db, "Time");
        if (! _infoTime.equals(_existingTime)) {
          throw new IllegalStateException("Migration didn't properly handle Time(com.pl.library.cms.rugby.database.models.match.Time).\n"
                  + " Expected:\n" + _infoTime + "\n"
                  + " Found:\n" + _existingTime);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamHistoryRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsTeamHistoryRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTeamHistoryRecord.put("teamId", new TableInfo.Column("teamId", "INTEGER", false, 0));
        _columnsTeamHistoryRecord.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        // The expected column name is order as written. The backticks belong only to SQL text, not
        // to the name TableInfo compares.
        _columnsTeamHistoryRecord.put("order", new TableInfo.Column("order", "INTEGER", false, 0));
        _columnsTeamHistoryRecord.put("won", new TableInfo.Column("won", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamHistoryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamHistoryRecord = new TableInfo("TeamHistoryRecord", _columnsTeamHistoryRecord, _foreignKeysTeamHistoryRecord, _indicesTeamHistoryRecord);
        final TableInfo _existingTeamHistoryRecord = TableInfo.read(_db, "TeamHistoryRecord");
        if (! _infoTeamHistoryRecord.equals(_existingTeamHistoryRecord)) {
          throw new IllegalStateException("Migration didn't properly handle TeamHistoryRecord(com.pl.library.cms.rugby.database.models.history.TeamHistoryRecord).\n"
                  + " Expected:\n" + _infoTeamHistoryRecord + "\n"
                  + " Found:\n" + _existingTeamHistoryRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamHistoryRecordTeamJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsTeamHistoryRecordTeamJoin.put("historyRecordId", new TableInfo.Column("historyRecordId", "INTEGER", true, 1));
        _columnsTeamHistoryRecordTeamJoin.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamHistoryRecordTeamJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamHistoryRecordTeamJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamHistoryRecordTeamJoin = new TableInfo("TeamHistoryRecordTeamJoin", _columnsTeamHistoryRecordTeamJoin, _foreignKeysTeamHistoryRecordTeamJoin, _indicesTeamHistoryRecordTeamJoin);
        final TableInfo _existingTeamHistoryRecordTeamJoin = TableInfo.read(_db, "TeamHistoryRecordTeamJoin");
        if (! _infoTeamHistoryRecordTeamJoin.equals(_existingTeamHistoryRecordTeamJoin)) {
          throw new IllegalStateException("Migration didn't properly handle TeamHistoryRecordTeamJoin(com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordTeamJoin).\n"
                  + " Expected:\n" + _infoTeamHistoryRecordTeamJoin + "\n"
                  + " Found:\n" + _existingTeamHistoryRecordTeamJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamHistoryRecordMatchJoin = new HashMap<String, TableInfo.Column>(2);
        // matchId is position 2 and historyRecordId position 1 because the key is declared as
        // (historyRecordId, matchId). Swapping these numbers would reject a correctly migrated
        // table.
        _columnsTeamHistoryRecordMatchJoin.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 2));
        _columnsTeamHistoryRecordMatchJoin.put("historyRecordId", new TableInfo.Column("historyRecordId", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamHistoryRecordMatchJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamHistoryRecordMatchJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamHistoryRecordMatchJoin = new TableInfo("TeamHistoryRecordMatchJoin", _columnsTeamHistoryRecordMatchJoin, _foreignKeysTeamHistoryRecordMatchJoin, _indicesTeamHistoryRecordMatchJoin);
        final TableInfo _existingTeamHistoryRecordMatchJoin = TableInfo.read(_db, "TeamHistoryRecordMatchJoin");
        if (! _infoTeamHistoryRecordMatchJoin.equals(_existingTeamHistoryRecordMatchJoin)) {
          throw new IllegalStateException("Migration didn't properly handle TeamHistoryRecordMatchJoin(com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordMatchJoin).\n"
                  + " Expected:\n" + _infoTeamHistoryRecordMatchJoin + "\n"
                  + " Found:\n" + _existingTeamHistoryRecordMatchJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsTeamHistoryRecordEventJoin = new HashMap<String, TableInfo.Column>(2);
        // historyRecordId then eventId, so the key runs from record to event, as in
        // TeamHistoryRecordTeamJoin.
        _columnsTeamHistoryRecordEventJoin.put("historyRecordId", new TableInfo.Column("historyRecordId", "INTEGER", true, 1));
        _columnsTeamHistoryRecordEventJoin.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamHistoryRecordEventJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamHistoryRecordEventJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamHistoryRecordEventJoin = new TableInfo("TeamHistoryRecordEventJoin", _columnsTeamHistoryRecordEventJoin, _foreignKeysTeamHistoryRecordEventJoin, _indicesTeamHistoryRecordEventJoin);
        final TableInfo _existingTeamHistoryRecordEventJoin = TableInfo.read(_db, "TeamHistoryRecordEventJoin");
        if (! _infoTeamHistoryRecordEventJoin.equals(_existingTeamHistoryRecordEventJoin)) {
          throw new IllegalStateException("Migration didn't properly handle TeamHistoryRecordEventJoin(com.pl.library.cms.rugby.database.models.history.TeamHistoryRecordEventJoin).\n"
                  + " Expected:\n" + _infoTeamHistoryRecordEventJoin + "\n"
                  + " Found:\n" + _existingTeamHistoryRecordEventJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsRanking = new HashMap<String, TableInfo.Column>(6);
        _columnsRanking.put("pos", new TableInfo.Column("pos", "INTEGER", true, 1));
        // previousPos is expected NOT NULL even though only pos is part of the key.
        _columnsRanking.put("previousPos", new TableInfo.Column("previousPos", "INTEGER", true, 0));
        _columnsRanking.put("matches", new TableInfo.Column("matches", "INTEGER", false, 0));
        // pts and previousPts are REAL, the only floating-point columns in the schema. Changing
        // their type in a migration fails here.
        _columnsRanking.put("pts", new TableInfo.Column("pts", "REAL", false, 0));
        _columnsRanking.put("previousPts", new TableInfo.Column("previousPts", "REAL", false, 0));
        _columnsRanking.put("league", new TableInfo.Column("league", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRanking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRanking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRanking = new TableInfo("Ranking", _columnsRanking, _foreignKeysRanking, _indicesRanking);
        final TableInfo _existingRanking = TableInfo.read(_db, "Ranking");
        if (! _infoRanking.equals(_existingRanking)) {
          throw new IllegalStateException("Migration didn't properly handle Ranking(com.pl.library.cms.rugby.database.models.ranking.Ranking).\n"
                  + " Expected:\n" + _infoRanking + "\n"
                  + " Found:\n" + _existingRanking);
        }
        final HashMap<String, TableInfo.Column> _columnsRankingTeamJoin = new HashMap<String, TableInfo.Column>(3);
        // position has key position 0 because it is outside the key. teamId and league, at 1 and
        // 2, form the key, and league is the only NOT NULL TEXT column here.
        _columnsRankingTeamJoin.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsRankingTeamJoin.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1));
        _columnsRankingTeamJoin.put("league", new TableInfo.Column("league", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRankingTeamJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRankingTeamJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRankingTeamJoin = new TableInfo("RankingTeamJoin", _columnsRankingTeamJoin, _foreignKeysRankingTeamJoin, _indicesRankingTeamJoin);
        final TableInfo _existingRankingTeamJoin = TableInfo.read(_db, "RankingTeamJoin");
        if (! _infoRankingTeamJoin.equals(_existingRankingTeamJoin)) {
          throw new IllegalStateException("Migration didn't properly handle RankingTeamJoin(com.pl.library.cms.rugby.database.models.ranking.RankingTeamJoin).\n"
                  + " Expected:\n" + _infoRankingTeamJoin + "\n"
                  + " Found:\n" + _existingRankingTeamJoin);
        }
      }
    }, "3bd88d5181b64a8321398ce63946d88e", "cf8472eb84266a53d0926413d74d32d1");
    // The helper configuration takes the context and file name from the Room configuration. It
    // also takes _openCallback, so the helper drives create, upgrade and open through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // by whoever built that configuration. This method only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked lazy creation. The unsynchronized read returns an existing DAO cheaply, and the
   * second null check inside the lock stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public EventDao getEventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // All getters lock on this same object, so first calls to different getters from separate
      // threads briefly wait on one another.
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDaoImpl(this);
        }
        // Returning from inside the lock hands back the instance that was stored, whichever thread
        // created it.
        return _eventDao;
      }
    }
  }

  /**
   * After the first call, every caller receives the same EventMatchJoinDao instance for as long as
   * this database object lives.
   */
  @Override
  public EventMatchJoinDao getEventMatchJoinDao() {
    if (_eventMatchJoinDao != null) {
      return _eventMatchJoinDao;
    } else {
      synchronized(this) {
        if(_eventMatchJoinDao == null) {
          _eventMatchJoinDao = new EventMatchJoinDaoImpl(this);
        }
        return _eventMatchJoinDao;
      }
    }
  }

  /**
   * MatchDaoImpl is constructed with this database, so its queries use the same open helper and
   * transaction state as clearAllTables.
   */
  @Override
  public MatchDao getMatchDao() {
    if (_matchDao != null) {
      return _matchDao;
    } else {
      synchronized(this) {
        if(_matchDao == null) {
          _matchDao = new MatchDaoImpl(this);
        }
        return _matchDao;
      }
    }
  }

  /**
   * Repeated calls never build a second TeamDao, because the field is only written while it is
   * null inside the lock.
   */
  @Override
  public TeamDao getTeamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDaoImpl(this);
        }
        return _teamDao;
      }
    }
  }

  @Override
  public TeamJoinDao getTeamJoinDao() {
    if (_teamJoinDao != null) {
      return _teamJoinDao;
    } else {
      synchronized(this) {
        if(_teamJoinDao == null) {
          _teamJoinDao = new TeamJoinDaoImpl(this);
        }
        return _teamJoinDao;
      }
    }
  }

  /**
   * The first call pays for construction under the lock. Later calls return the cached VenueDao
   * without locking.
   */
  @Override
  public VenueDao getVenueDao() {
    if (_venueDao != null) {
      return _venueDao;
    } else {
      synchronized(this) {
        if(_venueDao == null) {
          _venueDao = new VenueDaoImpl(this);
        }
        return _venueDao;
      }
    }
  }

  @Override
  public VenueJoinDao getVenueJoinDao() {
    if (_venueJoinDao != null) {
      return _venueJoinDao;
    } else {
      synchronized(this) {
        if(_venueJoinDao == null) {
          _venueJoinDao = new VenueJoinDaoImpl(this);
        }
        return _venueJoinDao;
      }
    }
  }

  /**
   * RankingDaoImpl is created lazily, so it is only built if some caller asks for rankings.
   */
  @Override
  public RankingDao getRankingDao() {
    if (_rankingDao != null) {
      return _rankingDao;
    } else {
      synchronized(this) {
        if(_rankingDao == null) {
          _rankingDao = new RankingDaoImpl(this);
        }
        return _rankingDao;
      }
    }
  }

  @Override
  public TeamHistoryRecordDao getTeamHistoryRecordDao() {
    if (_teamHistoryRecordDao != null) {
      return _teamHistoryRecordDao;
    } else {
      synchronized(this) {
        if(_teamHistoryRecordDao == null) {
          _teamHistoryRecordDao = new TeamHistoryRecordDaoImpl(this);
        }
        return _teamHistoryRecordDao;
      }
    }
  }

  @Override
  public TeamHistoryRecordTeamJoinDao getTeamHistoryRecordTeamJoinDao() {
    if (_teamHistoryRecordTeamJoinDao != null) {
      return _teamHistoryRecordTeamJoinDao;
    } else {
      synchronized(this) {
        if(_teamHistoryRecordTeamJoinDao == null) {
          _teamHistoryRecordTeamJoinDao = new TeamHistoryRecordTeamJoinDaoImpl(this);
        }
        return _teamHistoryRecordTeamJoinDao;
      }
    }
  }

  @Override
  public TeamHistoryRecordMatchJoinDao getTeamHistoryRecordMatchJoinDao() {
    if (_teamHistoryRecordMatchJoinDao != null) {
      return _teamHistoryRecordMatchJoinDao;
    } else {
      synchronized(this) {
        if(_teamHistoryRecordMatchJoinDao == null) {
          _teamHistoryRecordMatchJoinDao = new TeamHistoryRecordMatchJoinDaoImpl(this);
        }
        return _teamHistoryRecordMatchJoinDao;
      }
    }
  }

  /**
   * Returns the shared DAO, building it the first time it is requested. Its class comes from the
   * match.venue package, unlike RankingDao.
   */
  @Override
  public RankingTeamJoinDao getRankingTeamJoinDao() {
    if (_rankingTeamJoinDao != null) {
      return _rankingTeamJoinDao;
    } else {
      synchronized(this) {
        if(_rankingTeamJoinDao == null) {
          _rankingTeamJoinDao = new RankingTeamJoinDaoImpl(this);
        }
        return _rankingTeamJoinDao;
      }
    }
  }

  /**
   * The cached TimeDao is never reset, including by clearAllTables, which empties rows but keeps
   * every DAO instance.
   */
  @Override
  public TimeDao getTimeDao() {
    if (_timeDao != null) {
      return _timeDao;
    } else {
      synchronized(this) {
        if(_timeDao == null) {
          _timeDao = new TimeDaoImpl(this);
        }
        return _timeDao;
      }
    }
  }

  /**
   * Last of the lazily built DAOs. Like the others, it is created once per database object and
   * then returned unchanged.
   */
  @Override
  public TeamHistoryRecordEventJoinDao getTeamHistoryRecordEventJoinDao() {
    if (_teamHistoryRecordEventJoinDao != null) {
      return _teamHistoryRecordEventJoinDao;
    } else {
      synchronized(this) {
        if(_teamHistoryRecordEventJoinDao == null) {
          _teamHistoryRecordEventJoinDao = new TeamHistoryRecordEventJoinDaoImpl(this);
        }
        return _teamHistoryRecordEventJoinDao;
      }
    }
  }
}
