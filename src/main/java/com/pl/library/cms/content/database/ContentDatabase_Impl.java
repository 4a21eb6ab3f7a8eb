/*
 * Backs the content store with 26 SQL tables and hands out one lazily created DAO per entity kind,
 * each built with this database object as its only constructor argument. The fourteen getters
 * share one lock, this instance, and publish through volatile fields, so callers that race on
 * first use still end up with the same DAO. a(configuration) wraps an anonymous callback whose
 * methods hold the create SQL, the drop SQL, two loops over the inherited list g, and a
 * table-by-table comparison that throws on the first mismatch. c() lists the same 26 table names
 * in the order the CREATE statements appear. The CREATE statements in a(_db) and the column
 * descriptors in e(_db) describe one schema and have to be edited together.
 */
package com.pl.library.cms.content.database;

import b.p.h_2;

import com.pl.library.cms.content.database.dao.common.references.ReferenceDao;
import com.pl.library.cms.content.database.dao.common.references.ReferenceDao_Impl;
import com.pl.library.cms.content.database.dao.common.references.ReferenceJoinDao;
import com.pl.library.cms.content.database.dao.common.references.ReferenceJoinDao_Impl;
import com.pl.library.cms.content.database.dao.common.tags.TagDao;
import com.pl.library.cms.content.database.dao.common.tags.TagDao_Impl;
import com.pl.library.cms.content.database.dao.common.tags.TagJoinDao;
import com.pl.library.cms.content.database.dao.common.tags.TagJoinDao_Impl;
import com.pl.library.cms.content.database.dao.news.NewsDao;
import com.pl.library.cms.content.database.dao.news.NewsDao_Impl;
import com.pl.library.cms.content.database.dao.photo.PhotoDao;
import com.pl.library.cms.content.database.dao.photo.PhotoDao_Impl;
import com.pl.library.cms.content.database.dao.photo.PhotoVariantDao;
import com.pl.library.cms.content.database.dao.photo.PhotoVariantDao_Impl;
import com.pl.library.cms.content.database.dao.playlist.PlaylistDao;
import com.pl.library.cms.content.database.dao.playlist.PlaylistDao_Impl;
import com.pl.library.cms.content.database.dao.playlist.PlaylistEntryDao;
import com.pl.library.cms.content.database.dao.playlist.PlaylistEntryDao_Impl;
import com.pl.library.cms.content.database.dao.playlist.PromoDao;
import com.pl.library.cms.content.database.dao.playlist.PromoDao_Impl;
import com.pl.library.cms.content.database.dao.quiz.QuizDao;
import com.pl.library.cms.content.database.dao.quiz.QuizDao_Impl;
import com.pl.library.cms.content.database.dao.quiz.ReferenceLinkDao;
import com.pl.library.cms.content.database.dao.quiz.ReferenceLinkDao_Impl;
import com.pl.library.cms.content.database.dao.video.VideoDao;
import com.pl.library.cms.content.database.dao.video.VideoDao_Impl;
import com.pl.library.cms.content.database.dao.video.VideoVariantDao;
import com.pl.library.cms.content.database.dao.video.VideoVariantDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The fourteen DAO fields start null and each is assigned at most once, inside a synchronized
 * block, so after first use a getter costs only one volatile read.
 */
public class ContentDatabase_Impl extends ContentDatabase {
  /**
   * volatile is what makes the unlocked null check in each getter sound: under the Java memory
   * model, a thread that sees a non-null reference also sees the writes made by the DAO's
   * constructor, which a plain field would not guarantee.
   */
  private volatile VideoDao videoDao;

  private volatile VideoVariantDao videoVariantDao;

  private volatile NewsDao newsDao;

  private volatile PhotoDao photoDao;

  private volatile PhotoVariantDao photoVariantDao;

  private volatile TagDao tagDao;

  private volatile TagJoinDao tagJoinDao;

  /**
   * Distinct from referenceLinkDao below; each has its own getter, field and implementation class,
   * and creating one never creates the other.
   */
  private volatile ReferenceDao referenceDao;

  private volatile ReferenceJoinDao referenceJoinDao;

  private volatile PlaylistDao playlistDao;

  private volatile PlaylistEntryDao playlistEntryDao;

  private volatile PromoDao promoDao;

  private volatile ReferenceLinkDao referenceLinkDao;

  /**
   * Like every DAO field here, stays null until its getter is first called, so a DAO that is never
   * requested is never constructed.
   */
  private volatile QuizDao quizDao;

  /**
   * Double-checked locking: the fast path returns the cached DAO without taking the lock, and only
   * a caller that finds the field still null synchronizes on this and decides again.
   */
  @Override
  public NewsDao getNewsDao() {
    // Unlocked read of the volatile field; once the DAO exists, every later call ends here.
    if (newsDao != null) {
      return newsDao;
    } else {
      // All fourteen getters lock the same monitor, this, so first-time creation of any DAO waits
      // for another getter's creation already in progress, and for any other code synchronized on
      // this object.
      synchronized(this) {
        // Re-check under the lock: if two threads both saw null above, the first to enter builds
        // the DAO and the second finds it set here. Example: T1 and T2 call at once; T1 constructs
        // NewsDao_Impl, then T2 skips the constructor and returns T1's instance.
        if(newsDao == null) {
          // The DAO is built with this database as its argument; that single instance then serves
          // every caller for the life of this object.
          newsDao = new NewsDao_Impl(this);
        }
        // Returning inside the block reads the field while still holding the lock, so the caller
        // gets exactly the value just checked or assigned.
        return newsDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getNewsDao, guarding videoDao; obtaining it does not create the
   * VideoVariant DAO, which has its own getter and field.
   */
  @Override
  public VideoDao getVideoDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoDao_Impl(this);
        }
        return videoDao;
      }
    }
  }

  /**
   * Lazily builds VideoVariantDao_Impl once, under the lock on this shared with the other getters.
   */
  @Override
  public VideoVariantDao getVideoVariantDao() {
    if (videoVariantDao != null) {
      return videoVariantDao;
    } else {
      synchronized(this) {
        if(videoVariantDao == null) {
          videoVariantDao = new VideoVariantDao_Impl(this);
        }
        return videoVariantDao;
      }
    }
  }

  /**
   * Returns the single PlaylistDao; the lock is taken only on calls that still find playlistDao
   * null.
   */
  @Override
  public PlaylistDao getPlaylistDao() {
    if (playlistDao != null) {
      return playlistDao;
    } else {
      synchronized(this) {
        if(playlistDao == null) {
          playlistDao = new PlaylistDao_Impl(this);
        }
        return playlistDao;
      }
    }
  }

  /**
   * Caches PlaylistEntryDao_Impl in its volatile field after the first call; concurrent first
   * calls contend for the same monitor as every other getter.
   */
  @Override
  public PlaylistEntryDao getPlaylistEntryDao() {
    if (playlistEntryDao != null) {
      return playlistEntryDao;
    } else {
      synchronized(this) {
        if(playlistEntryDao == null) {
          playlistEntryDao = new PlaylistEntryDao_Impl(this);
        }
        return playlistEntryDao;
      }
    }
  }

  /**
   * Same pattern for promoDao: one PromoDao_Impl per database object, created on demand.
   */
  @Override
  public PromoDao getPromoDao() {
    if (promoDao != null) {
      return promoDao;
    } else {
      synchronized(this) {
        if(promoDao == null) {
          promoDao = new PromoDao_Impl(this);
        }
        return promoDao;
      }
    }
  }

  /**
   * Lazily creates ReferenceLinkDao_Impl; it is separate from the objects returned by
   * getReferenceDao and getReferenceJoinDao, each of which caches its own instance.
   */
  @Override
  public ReferenceLinkDao getReferenceLinkDao() {
    if (referenceLinkDao != null) {
      return referenceLinkDao;
    } else {
      synchronized(this) {
        if(referenceLinkDao == null) {
          referenceLinkDao = new ReferenceLinkDao_Impl(this);
        }
        return referenceLinkDao;
      }
    }
  }

  /**
   * Creates QuizDao_Impl at most once; later calls take the unlocked fast path.
   */
  @Override
  public QuizDao getQuizDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new QuizDao_Impl(this);
        }
        return quizDao;
      }
    }
  }

  /**
   * Same double-checked creation for photoDao, independent of photoVariantDao.
   */
  @Override
  public PhotoDao getPhotoDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDao_Impl(this);
        }
        return photoDao;
      }
    }
  }

  /**
   * One PhotoVariantDao_Impl per database; the inner null check stops a second construction when
   * two threads race on the first call.
   */
  @Override
  public PhotoVariantDao getPhotoVariantDao() {
    if (photoVariantDao != null) {
      return photoVariantDao;
    } else {
      synchronized(this) {
        if(photoVariantDao == null) {
          photoVariantDao = new PhotoVariantDao_Impl(this);
        }
        return photoVariantDao;
      }
    }
  }

  /**
   * TagDao is cached independently of TagJoinDao; requesting one does not build the other.
   */
  @Override
  public TagDao getTagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDao_Impl(this);
        }
        return tagDao;
      }
    }
  }

  /**
   * Returns the cached ReferenceDao, building ReferenceDao_Impl under the lock on first use.
   */
  @Override
  public ReferenceDao getReferenceDao() {
    if (referenceDao != null) {
      return referenceDao;
    } else {
      synchronized(this) {
        if(referenceDao == null) {
          referenceDao = new ReferenceDao_Impl(this);
        }
        return referenceDao;
      }
    }
  }

  /**
   * Same pattern for tagJoinDao: unlocked check, lock on this, re-check, construct with this.
   */
  @Override
  public TagJoinDao getTagJoinDao() {
    if (tagJoinDao != null) {
      return tagJoinDao;
    } else {
      synchronized(this) {
        if(tagJoinDao == null) {
          tagJoinDao = new TagJoinDao_Impl(this);
        }
        return tagJoinDao;
      }
    }
  }

  /**
   * Last of the fourteen getters; like the rest, it hands this database to the new implementation
   * and then reuses that object.
   */
  @Override
  public ReferenceJoinDao getReferenceJoinDao() {
    if (referenceJoinDao != null) {
      return referenceJoinDao;
    } else {
      synchronized(this) {
        if(referenceJoinDao == null) {
          referenceJoinDao = new ReferenceJoinDao_Impl(this);
        }
        return referenceJoinDao;
      }
    }
  }

  /**
   * Builds a b.p.d_2 from this database and the names of every table created in a(_db) except
   * room_master_table.
   */
  @Override
  protected b.p.d_2 c() {
    // The 26 names match, one for one and in the same order, the CREATE TABLE statements below and
    // the DROP statements in b(_db); a table added to one of these lists needs adding to the other
    // two.
    return new b.p.d_2(this, "News","Video","VideoVariant","Photo","PhotoVariant","PhotoJoin","Tag","TagJoin","Reference","ReferenceJoin","Playlist","PlaylistEntry","PlaylistEntryJoin","Promo","PromoLink","Quiz","Answer","AnswerJoin","Question","QuestionJoin","ResultCriteria","ResultCriteriaJoin","ResultFeedback","ResultFeedbackJoin","Settings","SettingsJoin");
  }

  /**
   * Assembles the value returned to the superclass: an h_2 wrapping the anonymous callback below,
   * then a chain of calls that feeds configuration.b, configuration.c and that h_2 into one
   * finished object, which configuration.a turns into the returned b.q.a.c_2.
   */
  @Override
  protected b.q.a.c_2 a(b.p.a_2 configuration) {
    // The h_2 receives the configuration, the callback object, and two strings placed after the
    // callback's closing brace; the first of those strings is the same literal that a(_db) writes
    // into room_master_table, so the two copies have to change together.
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(13) {
      // Hands one CREATE TABLE statement per table to _db.b, then the two room_master_table
      // statements. IF NOT EXISTS means a statement for a table that is already present changes
      // nothing, so repeating this method leaves existing tables and their rows as they are.
      @Override
      public void a(b.q.a.b_2 _db) {
        // News is keyed by (id, cmsPath), so one id may appear once per cmsPath: id 5 under two
        // different cmsPath values gives two rows, while a second row with id 5 and the same
        // cmsPath conflicts with the key. cmsPath is NOT NULL as part of that key; createdIndex,
        // leadMediaId and updatedAt are also required.
        _db.b("CREATE TABLE IF NOT EXISTS `News` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `subtitle` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, `leadMediaId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `onDemandUrl` TEXT, `author` TEXT, `canonicalUrl` TEXT, `imageUrl` TEXT, `body` TEXT, `leadMediaType` TEXT, `related` TEXT, `position` INTEGER, `date` TEXT, `hotlinkUrl` TEXT, PRIMARY KEY(`id`, `cmsPath`))");
        // Video shares News's (id, cmsPath) key and its first ten columns, then adds video-only
        // columns such as thumbnailUrl, duration, mediaId and platform.
        _db.b("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `subtitle` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, `leadMediaId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `onDemandUrl` TEXT, `date` TEXT, `canonicalUrl` TEXT, `thumbnailUrl` TEXT, `duration` INTEGER, `position` INTEGER, `mediaId` TEXT, `platform` TEXT, PRIMARY KEY(`id`, `cmsPath`))");
        // VideoVariant has no id column; its key is (parentId, width, height, bitRate). Two
        // variants of parent 7 at 1280 by 720 with bitRate 2000 and 4000 are distinct rows, but
        // repeating all four values conflicts with the key.
        _db.b("CREATE TABLE IF NOT EXISTS `VideoVariant` (`parentId` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `aspectRatio` REAL, `displayAspectRatio` TEXT, `bitRate` INTEGER NOT NULL, `codec` TEXT, `duration` INTEGER, `format` TEXT, `frameRate` REAL, `mediaId` TEXT, PRIMARY KEY(`parentId`, `width`, `height`, `bitRate`))");
        // Photo uses the same (id, cmsPath) key as News and Video; its columns are declared in a
        // different order, and metadata_photographer is a plain nullable TEXT column.
        _db.b("CREATE TABLE IF NOT EXISTS `Photo` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `subtitle` TEXT, `leadMediaId` INTEGER NOT NULL, `description` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `onDemandUrl` TEXT, `date` TEXT, `imageUrl` TEXT, `metadata_photographer` TEXT, PRIMARY KEY(`id`, `cmsPath`))");
        // PhotoVariant keys on (parentId, width, height) only, so a parent holds at most one row
        // per size whatever its url; url, tag_id and tag_label may all be null.
        _db.b("CREATE TABLE IF NOT EXISTS `PhotoVariant` (`parentId` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `url` TEXT, `tag_id` INTEGER, `tag_label` TEXT, PRIMARY KEY(`parentId`, `width`, `height`))");
        // PhotoJoin is a pair table: both ids are required and the pair is the key, so storing the
        // same (contentId, photoId) twice conflicts with the key.
        _db.b("CREATE TABLE IF NOT EXISTS `PhotoJoin` (`contentId` INTEGER NOT NULL, `photoId` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `photoId`))");
        // Tag is keyed by id alone, unlike the content tables, which add cmsPath; label may be
        // null.
        _db.b("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `label` TEXT, PRIMARY KEY(`id`))");
        // TagJoin pairs contentId with tagId; no foreign keys are declared, so the database does
        // not check that either id exists in another table.
        _db.b("CREATE TABLE IF NOT EXISTS `TagJoin` (`contentId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `tagId`))");
        // Reference mirrors Tag, with an extra nullable type column.
        _db.b("CREATE TABLE IF NOT EXISTS `Reference` (`id` INTEGER NOT NULL, `label` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        // ReferenceJoin follows the TagJoin layout, with referenceId in place of tagId.
        _db.b("CREATE TABLE IF NOT EXISTS `ReferenceJoin` (`contentId` INTEGER NOT NULL, `referenceId` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `referenceId`))");
        // Playlist shares the (id, cmsPath) key of the content tables; coverItemId and
        // coverItemType are nullable.
        _db.b("CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER NOT NULL, `type` TEXT, `subtitle` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, `title` TEXT, `description` TEXT, `leadMediaId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `onDemandUrl` TEXT, `date` TEXT, `coverItemId` INTEGER, `coverItemType` TEXT, PRIMARY KEY(`id`, `cmsPath`))");
        // PlaylistEntry holds only id, type, createdIndex and cmsPath, keyed by (id, cmsPath).
        _db.b("CREATE TABLE IF NOT EXISTS `PlaylistEntry` (`id` INTEGER NOT NULL, `type` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, PRIMARY KEY(`id`, `cmsPath`))");
        // PlaylistEntryJoin stores only the two integer ids; cmsPath, part of both Playlist's and
        // PlaylistEntry's keys, is not stored here.
        _db.b("CREATE TABLE IF NOT EXISTS `PlaylistEntryJoin` (`playlistId` INTEGER NOT NULL, `entryId` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `entryId`))");
        // Promo carries the shared content columns plus nullable promoUrl and linkText.
        _db.b("CREATE TABLE IF NOT EXISTS `Promo` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `subtitle` TEXT, `createdIndex` INTEGER NOT NULL, `cmsPath` TEXT NOT NULL, `leadMediaId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `onDemandUrl` TEXT, `promoUrl` TEXT, `linkText` TEXT, PRIMARY KEY(`id`, `cmsPath`))");
        // In PromoLink, promoUrl and linkText are NOT NULL because they form the key together with
        // parentId; external is a nullable INTEGER.
        _db.b("CREATE TABLE IF NOT EXISTS `PromoLink` (`parentId` INTEGER NOT NULL, `promoUrl` TEXT NOT NULL, `linkText` TEXT NOT NULL, `external` INTEGER, PRIMARY KEY(`parentId`, `promoUrl`, `linkText`))");
        // Quiz is keyed by id alone and stores publicationDate and lastUpdatedDate as TEXT,
        // whereas updatedAt in the content tables is INTEGER.
        _db.b("CREATE TABLE IF NOT EXISTS `Quiz` (`id` INTEGER NOT NULL, `revisionId` INTEGER, `title` TEXT, `status` TEXT, `quizType` TEXT, `publicationDate` TEXT, `lastUpdatedDate` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        // Answer keeps correct as a nullable INTEGER beside its text.
        _db.b("CREATE TABLE IF NOT EXISTS `Answer` (`id` INTEGER NOT NULL, `correct` INTEGER, `text` TEXT, PRIMARY KEY(`id`))");
        // In AnswerJoin, (questionId, answerId) is both the whole row and its key.
        _db.b("CREATE TABLE IF NOT EXISTS `AnswerJoin` (`questionId` INTEGER NOT NULL, `answerId` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `answerId`))");
        // Question is keyed by id; answersInRandomOrder is a nullable INTEGER.
        _db.b("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `answersInRandomOrder` INTEGER, `text` TEXT, `questionType` TEXT, PRIMARY KEY(`id`))");
        // QuestionJoin links quizzes to questions through the pair key (quizId, questionId).
        _db.b("CREATE TABLE IF NOT EXISTS `QuestionJoin` (`quizId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, PRIMARY KEY(`quizId`, `questionId`))");
        // ResultCriteria holds startTotal and endTotal as nullable INTEGERs with a message;
        // nothing in the table constrains one total relative to the other.
        _db.b("CREATE TABLE IF NOT EXISTS `ResultCriteria` (`id` INTEGER NOT NULL, `endTotal` INTEGER, `startTotal` INTEGER, `message` TEXT, PRIMARY KEY(`id`))");
        // ResultCriteriaJoin pairs feedbackId with criteriaId.
        _db.b("CREATE TABLE IF NOT EXISTS `ResultCriteriaJoin` (`feedbackId` INTEGER NOT NULL, `criteriaId` INTEGER NOT NULL, PRIMARY KEY(`feedbackId`, `criteriaId`))");
        // ResultFeedback keeps showFeedbackType as TEXT and showFeedbackAfterQuestion as a
        // nullable INTEGER.
        _db.b("CREATE TABLE IF NOT EXISTS `ResultFeedback` (`id` INTEGER NOT NULL, `showFeedbackType` TEXT, `showFeedbackAfterQuestion` INTEGER, PRIMARY KEY(`id`))");
        // ResultFeedbackJoin pairs settingsId with feedbackId.
        _db.b("CREATE TABLE IF NOT EXISTS `ResultFeedbackJoin` (`settingsId` INTEGER NOT NULL, `feedbackId` INTEGER NOT NULL, PRIMARY KEY(`settingsId`, `feedbackId`))");
        // Settings has only its id column.
        _db.b("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // SettingsJoin pairs quizId with settingsId and is the last of the 26 content tables.
        _db.b("CREATE TABLE IF NOT EXISTS `SettingsJoin` (`quizId` INTEGER NOT NULL, `settingsId` INTEGER NOT NULL, PRIMARY KEY(`quizId`, `settingsId`))");
        // room_master_table is created after the 26 tables and is not among their names, so c()
        // does not list it and b(_db) does not drop it.
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this table at one row with id 42: running the statement again
        // replaces that row instead of adding a second. The stored string is identical to the
        // first string passed to h_2.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5cc87e88eaf9a224a26cb71e10eb6dfe\")");
      }

      // Hands a DROP statement for each of the 26 tables to _db.b, in the same order they are
      // created; IF EXISTS lets this run even when some tables are absent, and room_master_table
      // is left in place.
      @Override
      public void b(b.q.a.b_2 _db) {
        // No table declares a foreign key, so no drop in this sequence can be blocked by a
        // reference from another table.
        _db.b("DROP TABLE IF EXISTS `News`");
        _db.b("DROP TABLE IF EXISTS `Video`");
        _db.b("DROP TABLE IF EXISTS `VideoVariant`");
        _db.b("DROP TABLE IF EXISTS `Photo`");
        _db.b("DROP TABLE IF EXISTS `PhotoVariant`");
        _db.b("DROP TABLE IF EXISTS `PhotoJoin`");
        _db.b("DROP TABLE IF EXISTS `Tag`");
        _db.b("DROP TABLE IF EXISTS `TagJoin`");
        _db.b("DROP TABLE IF EXISTS `Reference`");
        _db.b("DROP TABLE IF EXISTS `ReferenceJoin`");
        _db.b("DROP TABLE IF EXISTS `Playlist`");
        _db.b("DROP TABLE IF EXISTS `PlaylistEntry`");
        _db.b("DROP TABLE IF EXISTS `PlaylistEntryJoin`");
        _db.b("DROP TABLE IF EXISTS `Promo`");
        _db.b("DROP TABLE IF EXISTS `PromoLink`");
        _db.b("DROP TABLE IF EXISTS `Quiz`");
        _db.b("DROP TABLE IF EXISTS `Answer`");
        _db.b("DROP TABLE IF EXISTS `AnswerJoin`");
        _db.b("DROP TABLE IF EXISTS `Question`");
        _db.b("DROP TABLE IF EXISTS `QuestionJoin`");
        _db.b("DROP TABLE IF EXISTS `ResultCriteria`");
        _db.b("DROP TABLE IF EXISTS `ResultCriteriaJoin`");
        _db.b("DROP TABLE IF EXISTS `ResultFeedback`");
        _db.b("DROP TABLE IF EXISTS `ResultFeedbackJoin`");
        _db.b("DROP TABLE IF EXISTS `Settings`");
        _db.b("DROP TABLE IF EXISTS `SettingsJoin`");
      }

      // Walks the inherited list g when it is not null, calling a(_db) on each element in index
      // order; with g null, nothing happens.
      @Override
      protected void c(b.q.a.b_2 _db) {
        if (ContentDatabase_Impl.this.g != null) {
          // The size is read once before the loop, so the loop runs exactly that many times.
          int _size = ContentDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            ContentDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      // Runs three steps in a fixed order: store _db in the inherited field a, call the inherited
      // a(_db), then call b(_db) on each element of g.
      @Override
      public void d(b.q.a.b_2 _db) {
        // The field is assigned first, so the a(_db) call and the g elements that follow can
        // already reach this _db through it.
        ContentDatabase_Impl.this.a = _db;
        ContentDatabase_Impl.this.a(_db);
        // Same null guard and index loop as c(_db), but calling b rather than a on each element.
        if (ContentDatabase_Impl.this.g != null) {
          int _size = ContentDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            ContentDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      // Compares, table by table, the description built here with the one obtained for _db,
      // throwing IllegalStateException at the first table whose two descriptions are not equal;
      // the tables after it are not checked.
      @Override
      protected void e(b.q.a.b_2 _db) {
        // Capacity 19 equals the number of News columns. Each descriptor takes the name, the type,
        // a flag that is true exactly for the columns declared NOT NULL above, and the column's
        // position in the PRIMARY KEY, 0 when outside it: id gets 1 and cmsPath 2, matching
        // PRIMARY KEY(`id`, `cmsPath`).
        final HashMap<String, b.p.l.b_2.a_2> _columnsNews = new HashMap<String, b.p.l.b_2.a_2>(19);
        _columnsNews.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsNews.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsNews.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsNews.put("description", new b.p.l.b_2.a_2("description", "TEXT", false, 0));
        _columnsNews.put("subtitle", new b.p.l.b_2.a_2("subtitle", "TEXT", false, 0));
        _columnsNews.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsNews.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        _columnsNews.put("leadMediaId", new b.p.l.b_2.a_2("leadMediaId", "INTEGER", true, 0));
        _columnsNews.put("updatedAt", new b.p.l.b_2.a_2("updatedAt", "INTEGER", true, 0));
        _columnsNews.put("onDemandUrl", new b.p.l.b_2.a_2("onDemandUrl", "TEXT", false, 0));
        _columnsNews.put("author", new b.p.l.b_2.a_2("author", "TEXT", false, 0));
        _columnsNews.put("canonicalUrl", new b.p.l.b_2.a_2("canonicalUrl", "TEXT", false, 0));
        _columnsNews.put("imageUrl", new b.p.l.b_2.a_2("imageUrl", "TEXT", false, 0));
        _columnsNews.put("body", new b.p.l.b_2.a_2("body", "TEXT", false, 0));
        _columnsNews.put("leadMediaType", new b.p.l.b_2.a_2("leadMediaType", "TEXT", false, 0));
        _columnsNews.put("related", new b.p.l.b_2.a_2("related", "TEXT", false, 0));
        _columnsNews.put("position", new b.p.l.b_2.a_2("position", "INTEGER", false, 0));
        _columnsNews.put("date", new b.p.l.b_2.a_2("date", "TEXT", false, 0));
        _columnsNews.put("hotlinkUrl", new b.p.l.b_2.a_2("hotlinkUrl", "TEXT", false, 0));
        // Both sets start empty because the CREATE statement declares no foreign keys and no
        // indices; declaring either there needs a matching entry here.
        final HashSet<b.p.l.b_2.b_3> _foreignKeysNews = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesNews = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoNews = new b.p.l.b_2("News", _columnsNews, _foreignKeysNews, _indicesNews);
        // _existingNews is built from _db and the table name, then compared with _infoNews through
        // equals.
        final b.p.l.b_2 _existingNews = b.p.l.b_2.a(_db, "News");
        // Any inequality between the two descriptions throws; the message prints the expected
        // description first and the found one second, so the difference can be read off.
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle News(com.pl.library.cms.content.database.models.news.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Video's 17 descriptors follow the same rule as News; id and cmsPath again take key
        // positions 1 and 2.
        final HashMap<String, b.p.l.b_2.a_2> _columnsVideo = new HashMap<String, b.p.l.b_2.a_2>(17);
        _columnsVideo.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsVideo.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsVideo.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsVideo.put("description", new b.p.l.b_2.a_2("description", "TEXT", false, 0));
        _columnsVideo.put("subtitle", new b.p.l.b_2.a_2("subtitle", "TEXT", false, 0));
        _columnsVideo.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsVideo.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        _columnsVideo.put("leadMediaId", new b.p.l.b_2.a_2("leadMediaId", "INTEGER", true, 0));
        _columnsVideo.put("updatedAt", new b.p.l.b_2.a_2("updatedAt", "INTEGER", true, 0));
        _columnsVideo.put("onDemandUrl", new b.p.l.b_2.a_2("onDemandUrl", "TEXT", false, 0));
        _columnsVideo.put("date", new b.p.l.b_2.a_2("date", "TEXT", false, 0));
        _columnsVideo.put("canonicalUrl", new b.p.l.b_2.a_2("canonicalUrl", "TEXT", false, 0));
        _columnsVideo.put("thumbnailUrl", new b.p.l.b_2.a_2("thumbnailUrl", "TEXT", false, 0));
        _columnsVideo.put("duration", new b.p.l.b_2.a_2("duration", "INTEGER", false, 0));
        _columnsVideo.put("position", new b.p.l.b_2.a_2("position", "INTEGER", false, 0));
        _columnsVideo.put("mediaId", new b.p.l.b_2.a_2("mediaId", "TEXT", false, 0));
        _columnsVideo.put("platform", new b.p.l.b_2.a_2("platform", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysVideo = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesVideo = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoVideo = new b.p.l.b_2("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final b.p.l.b_2 _existingVideo = b.p.l.b_2.a(_db, "Video");
        if (! _infoVideo.equals(_existingVideo)) {
          throw new IllegalStateException("Migration didn't properly handle Video(com.pl.library.cms.content.database.models.video.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // VideoVariant numbers its key columns parentId 1, width 2, height 3 and bitRate 4, the
        // order of its PRIMARY KEY clause, even though bitRate comes after two nullable columns in
        // the table.
        final HashMap<String, b.p.l.b_2.a_2> _columnsVideoVariant = new HashMap<String, b.p.l.b_2.a_2>(11);
        _columnsVideoVariant.put("parentId", new b.p.l.b_2.a_2("parentId", "INTEGER", true, 1));
        _columnsVideoVariant.put("width", new b.p.l.b_2.a_2("width", "INTEGER", true, 2));
        _columnsVideoVariant.put("height", new b.p.l.b_2.a_2("height", "INTEGER", true, 3));
        _columnsVideoVariant.put("aspectRatio", new b.p.l.b_2.a_2("aspectRatio", "REAL", false, 0));
        _columnsVideoVariant.put("displayAspectRatio", new b.p.l.b_2.a_2("displayAspectRatio", "TEXT", false, 0));
        _columnsVideoVariant.put("bitRate", new b.p.l.b_2.a_2("bitRate", "INTEGER", true, 4));
        _columnsVideoVariant.put("codec", new b.p.l.b_2.a_2("codec", "TEXT", false, 0));
        _columnsVideoVariant.put("duration", new b.p.l.b_2.a_2("duration", "INTEGER", false, 0));
        _columnsVideoVariant.put("format", new b.p.l.b_2.a_2("format", "TEXT", false, 0));
        _columnsVideoVariant.put("frameRate", new b.p.l.b_2.a_2("frameRate", "REAL", false, 0));
        _columnsVideoVariant.put("mediaId", new b.p.l.b_2.a_2("mediaId", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysVideoVariant = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesVideoVariant = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoVideoVariant = new b.p.l.b_2("VideoVariant", _columnsVideoVariant, _foreignKeysVideoVariant, _indicesVideoVariant);
        final b.p.l.b_2 _existingVideoVariant = b.p.l.b_2.a(_db, "VideoVariant");
        if (! _infoVideoVariant.equals(_existingVideoVariant)) {
          throw new IllegalStateException("Migration didn't properly handle VideoVariant(com.pl.library.cms.content.database.models.video.VideoVariant).\n"
                  + " Expected:\n" + _infoVideoVariant + "\n"
                  + " Found:\n" + _existingVideoVariant);
        }
        // Photo's descriptors are added in a different order from News, but the map is keyed by
        // column name, so insertion order has no effect on the comparison.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPhoto = new HashMap<String, b.p.l.b_2.a_2>(13);
        _columnsPhoto.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsPhoto.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsPhoto.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsPhoto.put("subtitle", new b.p.l.b_2.a_2("subtitle", "TEXT", false, 0));
        _columnsPhoto.put("leadMediaId", new b.p.l.b_2.a_2("leadMediaId", "INTEGER", true, 0));
        _columnsPhoto.put("description", new b.p.l.b_2.a_2("description", "TEXT", false, 0));
        _columnsPhoto.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsPhoto.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        _columnsPhoto.put("updatedAt", new b.p.l.b_2.a_2("updatedAt", "INTEGER", true, 0));
        _columnsPhoto.put("onDemandUrl", new b.p.l.b_2.a_2("onDemandUrl", "TEXT", false, 0));
        _columnsPhoto.put("date", new b.p.l.b_2.a_2("date", "TEXT", false, 0));
        _columnsPhoto.put("imageUrl", new b.p.l.b_2.a_2("imageUrl", "TEXT", false, 0));
        _columnsPhoto.put("metadata_photographer", new b.p.l.b_2.a_2("metadata_photographer", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPhoto = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPhoto = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPhoto = new b.p.l.b_2("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final b.p.l.b_2 _existingPhoto = b.p.l.b_2.a(_db, "Photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle Photo(com.pl.library.cms.content.database.models.photo.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // PhotoVariant numbers parentId, width and height 1 to 3; url, tag_id and tag_label carry
        // false and 0.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPhotoVariant = new HashMap<String, b.p.l.b_2.a_2>(6);
        _columnsPhotoVariant.put("parentId", new b.p.l.b_2.a_2("parentId", "INTEGER", true, 1));
        _columnsPhotoVariant.put("width", new b.p.l.b_2.a_2("width", "INTEGER", true, 2));
        _columnsPhotoVariant.put("height", new b.p.l.b_2.a_2("height", "INTEGER", true, 3));
        _columnsPhotoVariant.put("url", new b.p.l.b_2.a_2("url", "TEXT", false, 0));
        _columnsPhotoVariant.put("tag_id", new b.p.l.b_2.a_2("tag_id", "INTEGER", false, 0));
        _columnsPhotoVariant.put("tag_label", new b.p.l.b_2.a_2("tag_label", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPhotoVariant = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPhotoVariant = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPhotoVariant = new b.p.l.b_2("PhotoVariant", _columnsPhotoVariant, _foreignKeysPhotoVariant, _indicesPhotoVariant);
        final b.p.l.b_2 _existingPhotoVariant = b.p.l.b_2.a(_db, "PhotoVariant");
        if (! _infoPhotoVariant.equals(_existingPhotoVariant)) {
          throw new IllegalStateException("Migration didn't properly handle PhotoVariant(com.pl.library.cms.content.database.models.photo.PhotoVariant).\n"
                  + " Expected:\n" + _infoPhotoVariant + "\n"
                  + " Found:\n" + _existingPhotoVariant);
        }
        // Like every join table here, PhotoJoin has two descriptors, both required and numbered 1
        // and 2 in key order.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPhotoJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsPhotoJoin.put("contentId", new b.p.l.b_2.a_2("contentId", "INTEGER", true, 1));
        _columnsPhotoJoin.put("photoId", new b.p.l.b_2.a_2("photoId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPhotoJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPhotoJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPhotoJoin = new b.p.l.b_2("PhotoJoin", _columnsPhotoJoin, _foreignKeysPhotoJoin, _indicesPhotoJoin);
        final b.p.l.b_2 _existingPhotoJoin = b.p.l.b_2.a(_db, "PhotoJoin");
        if (! _infoPhotoJoin.equals(_existingPhotoJoin)) {
          // The message names the table and a model class; it is text only and plays no part in
          // the check.
          throw new IllegalStateException("Migration didn't properly handle PhotoJoin(com.pl.library.cms.content.database.models.quiz.PhotoJoin).\n"
                  + " Expected:\n" + _infoPhotoJoin + "\n"
                  + " Found:\n" + _existingPhotoJoin);
        }
        // Tag's single key column id has position 1; label is nullable with position 0.
        final HashMap<String, b.p.l.b_2.a_2> _columnsTag = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsTag.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsTag.put("label", new b.p.l.b_2.a_2("label", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysTag = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesTag = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoTag = new b.p.l.b_2("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final b.p.l.b_2 _existingTag = b.p.l.b_2.a(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle Tag(com.pl.library.cms.content.database.models.tags.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // TagJoin: contentId takes key position 1 and tagId position 2.
        final HashMap<String, b.p.l.b_2.a_2> _columnsTagJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsTagJoin.put("contentId", new b.p.l.b_2.a_2("contentId", "INTEGER", true, 1));
        _columnsTagJoin.put("tagId", new b.p.l.b_2.a_2("tagId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysTagJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesTagJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoTagJoin = new b.p.l.b_2("TagJoin", _columnsTagJoin, _foreignKeysTagJoin, _indicesTagJoin);
        final b.p.l.b_2 _existingTagJoin = b.p.l.b_2.a(_db, "TagJoin");
        if (! _infoTagJoin.equals(_existingTagJoin)) {
          throw new IllegalStateException("Migration didn't properly handle TagJoin(com.pl.library.cms.content.database.models.tags.TagJoin).\n"
                  + " Expected:\n" + _infoTagJoin + "\n"
                  + " Found:\n" + _existingTagJoin);
        }
        // Reference has three descriptors; only id is required.
        final HashMap<String, b.p.l.b_2.a_2> _columnsReference = new HashMap<String, b.p.l.b_2.a_2>(3);
        _columnsReference.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsReference.put("label", new b.p.l.b_2.a_2("label", "TEXT", false, 0));
        _columnsReference.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysReference = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesReference = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoReference = new b.p.l.b_2("Reference", _columnsReference, _foreignKeysReference, _indicesReference);
        final b.p.l.b_2 _existingReference = b.p.l.b_2.a(_db, "Reference");
        if (! _infoReference.equals(_existingReference)) {
          throw new IllegalStateException("Migration didn't properly handle Reference(com.pl.library.cms.content.database.models.references.Reference).\n"
                  + " Expected:\n" + _infoReference + "\n"
                  + " Found:\n" + _existingReference);
        }
        final HashMap<String, b.p.l.b_2.a_2> _columnsReferenceJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsReferenceJoin.put("contentId", new b.p.l.b_2.a_2("contentId", "INTEGER", true, 1));
        _columnsReferenceJoin.put("referenceId", new b.p.l.b_2.a_2("referenceId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysReferenceJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesReferenceJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoReferenceJoin = new b.p.l.b_2("ReferenceJoin", _columnsReferenceJoin, _foreignKeysReferenceJoin, _indicesReferenceJoin);
        final b.p.l.b_2 _existingReferenceJoin = b.p.l.b_2.a(_db, "ReferenceJoin");
        if (! _infoReferenceJoin.equals(_existingReferenceJoin)) {
          throw new IllegalStateException("Migration didn't properly handle ReferenceJoin(com.pl.library.cms.content.database.models.references.ReferenceJoin).\n"
                  + " Expected:\n" + _infoReferenceJoin + "\n"
                  + " Found:\n" + _existingReferenceJoin);
        }
        // Playlist has 13 descriptors; coverItemId and coverItemType are the nullable columns it
        // adds to the shared set.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPlaylist = new HashMap<String, b.p.l.b_2.a_2>(13);
        _columnsPlaylist.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsPlaylist.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsPlaylist.put("subtitle", new b.p.l.b_2.a_2("subtitle", "TEXT", false, 0));
        _columnsPlaylist.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsPlaylist.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        _columnsPlaylist.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsPlaylist.put("description", new b.p.l.b_2.a_2("description", "TEXT", false, 0));
        _columnsPlaylist.put("leadMediaId", new b.p.l.b_2.a_2("leadMediaId", "INTEGER", true, 0));
        _columnsPlaylist.put("updatedAt", new b.p.l.b_2.a_2("updatedAt", "INTEGER", true, 0));
        _columnsPlaylist.put("onDemandUrl", new b.p.l.b_2.a_2("onDemandUrl", "TEXT", false, 0));
        _columnsPlaylist.put("date", new b.p.l.b_2.a_2("date", "TEXT", false, 0));
        _columnsPlaylist.put("coverItemId", new b.p.l.b_2.a_2("coverItemId", "INTEGER", false, 0));
        _columnsPlaylist.put("coverItemType", new b.p.l.b_2.a_2("coverItemType", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPlaylist = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPlaylist = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPlaylist = new b.p.l.b_2("Playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final b.p.l.b_2 _existingPlaylist = b.p.l.b_2.a(_db, "Playlist");
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          throw new IllegalStateException("Migration didn't properly handle Playlist(com.pl.library.cms.content.database.models.playlist.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // PlaylistEntry shows both cases of the rule: createdIndex is required but outside the
        // key, so true with 0, while cmsPath is required and second in the key.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPlaylistEntry = new HashMap<String, b.p.l.b_2.a_2>(4);
        _columnsPlaylistEntry.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsPlaylistEntry.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsPlaylistEntry.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsPlaylistEntry.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPlaylistEntry = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPlaylistEntry = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPlaylistEntry = new b.p.l.b_2("PlaylistEntry", _columnsPlaylistEntry, _foreignKeysPlaylistEntry, _indicesPlaylistEntry);
        final b.p.l.b_2 _existingPlaylistEntry = b.p.l.b_2.a(_db, "PlaylistEntry");
        if (! _infoPlaylistEntry.equals(_existingPlaylistEntry)) {
          throw new IllegalStateException("Migration didn't properly handle PlaylistEntry(com.pl.library.cms.content.database.models.playlist.PlaylistEntry).\n"
                  + " Expected:\n" + _infoPlaylistEntry + "\n"
                  + " Found:\n" + _existingPlaylistEntry);
        }
        final HashMap<String, b.p.l.b_2.a_2> _columnsPlaylistEntryJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsPlaylistEntryJoin.put("playlistId", new b.p.l.b_2.a_2("playlistId", "INTEGER", true, 1));
        _columnsPlaylistEntryJoin.put("entryId", new b.p.l.b_2.a_2("entryId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPlaylistEntryJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPlaylistEntryJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPlaylistEntryJoin = new b.p.l.b_2("PlaylistEntryJoin", _columnsPlaylistEntryJoin, _foreignKeysPlaylistEntryJoin, _indicesPlaylistEntryJoin);
        final b.p.l.b_2 _existingPlaylistEntryJoin = b.p.l.b_2.a(_db, "PlaylistEntryJoin");
        if (! _infoPlaylistEntryJoin.equals(_existingPlaylistEntryJoin)) {
          throw new IllegalStateException("Migration didn't properly handle PlaylistEntryJoin(com.pl.library.cms.content.database.models.playlist.PlaylistEntryJoin).\n"
                  + " Expected:\n" + _infoPlaylistEntryJoin + "\n"
                  + " Found:\n" + _existingPlaylistEntryJoin);
        }
        // Promo's promoUrl and linkText are nullable with position 0, unlike the same-named
        // columns in PromoLink.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPromo = new HashMap<String, b.p.l.b_2.a_2>(12);
        _columnsPromo.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsPromo.put("type", new b.p.l.b_2.a_2("type", "TEXT", false, 0));
        _columnsPromo.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsPromo.put("description", new b.p.l.b_2.a_2("description", "TEXT", false, 0));
        _columnsPromo.put("subtitle", new b.p.l.b_2.a_2("subtitle", "TEXT", false, 0));
        _columnsPromo.put("createdIndex", new b.p.l.b_2.a_2("createdIndex", "INTEGER", true, 0));
        _columnsPromo.put("cmsPath", new b.p.l.b_2.a_2("cmsPath", "TEXT", true, 2));
        _columnsPromo.put("leadMediaId", new b.p.l.b_2.a_2("leadMediaId", "INTEGER", true, 0));
        _columnsPromo.put("updatedAt", new b.p.l.b_2.a_2("updatedAt", "INTEGER", true, 0));
        _columnsPromo.put("onDemandUrl", new b.p.l.b_2.a_2("onDemandUrl", "TEXT", false, 0));
        _columnsPromo.put("promoUrl", new b.p.l.b_2.a_2("promoUrl", "TEXT", false, 0));
        _columnsPromo.put("linkText", new b.p.l.b_2.a_2("linkText", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPromo = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPromo = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPromo = new b.p.l.b_2("Promo", _columnsPromo, _foreignKeysPromo, _indicesPromo);
        final b.p.l.b_2 _existingPromo = b.p.l.b_2.a(_db, "Promo");
        if (! _infoPromo.equals(_existingPromo)) {
          throw new IllegalStateException("Migration didn't properly handle Promo(com.pl.library.cms.content.database.models.promo.Promo).\n"
                  + " Expected:\n" + _infoPromo + "\n"
                  + " Found:\n" + _existingPromo);
        }
        // In PromoLink the TEXT columns promoUrl and linkText hold key positions 2 and 3, so both
        // are flagged required.
        final HashMap<String, b.p.l.b_2.a_2> _columnsPromoLink = new HashMap<String, b.p.l.b_2.a_2>(4);
        _columnsPromoLink.put("parentId", new b.p.l.b_2.a_2("parentId", "INTEGER", true, 1));
        _columnsPromoLink.put("promoUrl", new b.p.l.b_2.a_2("promoUrl", "TEXT", true, 2));
        _columnsPromoLink.put("linkText", new b.p.l.b_2.a_2("linkText", "TEXT", true, 3));
        _columnsPromoLink.put("external", new b.p.l.b_2.a_2("external", "INTEGER", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysPromoLink = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesPromoLink = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoPromoLink = new b.p.l.b_2("PromoLink", _columnsPromoLink, _foreignKeysPromoLink, _indicesPromoLink);
        final b.p.l.b_2 _existingPromoLink = b.p.l.b_2.a(_db, "PromoLink");
        if (! _infoPromoLink.equals(_existingPromoLink)) {
          throw new IllegalStateException("Migration didn't properly handle PromoLink(com.pl.library.cms.content.database.models.promo.PromoLink).\n"
                  + " Expected:\n" + _infoPromoLink + "\n"
                  + " Found:\n" + _existingPromoLink);
        }
        // Quiz's only key column is id; its other seven columns are nullable.
        final HashMap<String, b.p.l.b_2.a_2> _columnsQuiz = new HashMap<String, b.p.l.b_2.a_2>(8);
        _columnsQuiz.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsQuiz.put("revisionId", new b.p.l.b_2.a_2("revisionId", "INTEGER", false, 0));
        _columnsQuiz.put("title", new b.p.l.b_2.a_2("title", "TEXT", false, 0));
        _columnsQuiz.put("status", new b.p.l.b_2.a_2("status", "TEXT", false, 0));
        _columnsQuiz.put("quizType", new b.p.l.b_2.a_2("quizType", "TEXT", false, 0));
        _columnsQuiz.put("publicationDate", new b.p.l.b_2.a_2("publicationDate", "TEXT", false, 0));
        _columnsQuiz.put("lastUpdatedDate", new b.p.l.b_2.a_2("lastUpdatedDate", "TEXT", false, 0));
        _columnsQuiz.put("language", new b.p.l.b_2.a_2("language", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysQuiz = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesQuiz = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoQuiz = new b.p.l.b_2("Quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final b.p.l.b_2 _existingQuiz = b.p.l.b_2.a(_db, "Quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          throw new IllegalStateException("Migration didn't properly handle Quiz(com.pl.library.cms.content.database.models.quiz.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // Answer: three descriptors, with only the key column id required.
        final HashMap<String, b.p.l.b_2.a_2> _columnsAnswer = new HashMap<String, b.p.l.b_2.a_2>(3);
        _columnsAnswer.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsAnswer.put("correct", new b.p.l.b_2.a_2("correct", "INTEGER", false, 0));
        _columnsAnswer.put("text", new b.p.l.b_2.a_2("text", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysAnswer = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesAnswer = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoAnswer = new b.p.l.b_2("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final b.p.l.b_2 _existingAnswer = b.p.l.b_2.a(_db, "Answer");
        if (! _infoAnswer.equals(_existingAnswer)) {
          throw new IllegalStateException("Migration didn't properly handle Answer(com.pl.library.cms.content.database.models.quiz.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // AnswerJoin numbers questionId 1 and answerId 2, matching its PRIMARY KEY order.
        final HashMap<String, b.p.l.b_2.a_2> _columnsAnswerJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsAnswerJoin.put("questionId", new b.p.l.b_2.a_2("questionId", "INTEGER", true, 1));
        _columnsAnswerJoin.put("answerId", new b.p.l.b_2.a_2("answerId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysAnswerJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesAnswerJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoAnswerJoin = new b.p.l.b_2("AnswerJoin", _columnsAnswerJoin, _foreignKeysAnswerJoin, _indicesAnswerJoin);
        final b.p.l.b_2 _existingAnswerJoin = b.p.l.b_2.a(_db, "AnswerJoin");
        if (! _infoAnswerJoin.equals(_existingAnswerJoin)) {
          throw new IllegalStateException("Migration didn't properly handle AnswerJoin(com.pl.library.cms.content.database.models.quiz.AnswerJoin).\n"
                  + " Expected:\n" + _infoAnswerJoin + "\n"
                  + " Found:\n" + _existingAnswerJoin);
        }
        // Question: four descriptors, id in key position 1 and the rest nullable.
        final HashMap<String, b.p.l.b_2.a_2> _columnsQuestion = new HashMap<String, b.p.l.b_2.a_2>(4);
        _columnsQuestion.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsQuestion.put("answersInRandomOrder", new b.p.l.b_2.a_2("answersInRandomOrder", "INTEGER", false, 0));
        _columnsQuestion.put("text", new b.p.l.b_2.a_2("text", "TEXT", false, 0));
        _columnsQuestion.put("questionType", new b.p.l.b_2.a_2("questionType", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysQuestion = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesQuestion = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoQuestion = new b.p.l.b_2("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final b.p.l.b_2 _existingQuestion = b.p.l.b_2.a(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle Question(com.pl.library.cms.content.database.models.quiz.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // QuestionJoin: quizId 1, questionId 2.
        final HashMap<String, b.p.l.b_2.a_2> _columnsQuestionJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsQuestionJoin.put("quizId", new b.p.l.b_2.a_2("quizId", "INTEGER", true, 1));
        _columnsQuestionJoin.put("questionId", new b.p.l.b_2.a_2("questionId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysQuestionJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesQuestionJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoQuestionJoin = new b.p.l.b_2("QuestionJoin", _columnsQuestionJoin, _foreignKeysQuestionJoin, _indicesQuestionJoin);
        final b.p.l.b_2 _existingQuestionJoin = b.p.l.b_2.a(_db, "QuestionJoin");
        if (! _infoQuestionJoin.equals(_existingQuestionJoin)) {
          throw new IllegalStateException("Migration didn't properly handle QuestionJoin(com.pl.library.cms.content.database.models.quiz.QuestionJoin).\n"
                  + " Expected:\n" + _infoQuestionJoin + "\n"
                  + " Found:\n" + _existingQuestionJoin);
        }
        // ResultCriteria: startTotal, endTotal and message are all nullable, position 0.
        final HashMap<String, b.p.l.b_2.a_2> _columnsResultCriteria = new HashMap<String, b.p.l.b_2.a_2>(4);
        _columnsResultCriteria.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsResultCriteria.put("endTotal", new b.p.l.b_2.a_2("endTotal", "INTEGER", false, 0));
        _columnsResultCriteria.put("startTotal", new b.p.l.b_2.a_2("startTotal", "INTEGER", false, 0));
        _columnsResultCriteria.put("message", new b.p.l.b_2.a_2("message", "TEXT", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysResultCriteria = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesResultCriteria = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoResultCriteria = new b.p.l.b_2("ResultCriteria", _columnsResultCriteria, _foreignKeysResultCriteria, _indicesResultCriteria);
        final b.p.l.b_2 _existingResultCriteria = b.p.l.b_2.a(_db, "ResultCriteria");
        if (! _infoResultCriteria.equals(_existingResultCriteria)) {
          throw new IllegalStateException("Migration didn't properly handle ResultCriteria(com.pl.library.cms.content.database.models.quiz.ResultCriteria).\n"
                  + " Expected:\n" + _infoResultCriteria + "\n"
                  + " Found:\n" + _existingResultCriteria);
        }
        // ResultCriteriaJoin lists feedbackId first, as its PRIMARY KEY does.
        final HashMap<String, b.p.l.b_2.a_2> _columnsResultCriteriaJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsResultCriteriaJoin.put("feedbackId", new b.p.l.b_2.a_2("feedbackId", "INTEGER", true, 1));
        _columnsResultCriteriaJoin.put("criteriaId", new b.p.l.b_2.a_2("criteriaId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysResultCriteriaJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesResultCriteriaJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoResultCriteriaJoin = new b.p.l.b_2("ResultCriteriaJoin", _columnsResultCriteriaJoin, _foreignKeysResultCriteriaJoin, _indicesResultCriteriaJoin);
        final b.p.l.b_2 _existingResultCriteriaJoin = b.p.l.b_2.a(_db, "ResultCriteriaJoin");
        if (! _infoResultCriteriaJoin.equals(_existingResultCriteriaJoin)) {
          throw new IllegalStateException("Migration didn't properly handle ResultCriteriaJoin(com.pl.library.cms.content.database.models.quiz.ResultCriteriaJoin).\n"
                  + " Expected:\n" + _infoResultCriteriaJoin + "\n"
                  + " Found:\n" + _existingResultCriteriaJoin);
        }
        // ResultFeedback: three descriptors, only id required.
        final HashMap<String, b.p.l.b_2.a_2> _columnsResultFeedback = new HashMap<String, b.p.l.b_2.a_2>(3);
        _columnsResultFeedback.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        _columnsResultFeedback.put("showFeedbackType", new b.p.l.b_2.a_2("showFeedbackType", "TEXT", false, 0));
        _columnsResultFeedback.put("showFeedbackAfterQuestion", new b.p.l.b_2.a_2("showFeedbackAfterQuestion", "INTEGER", false, 0));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysResultFeedback = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesResultFeedback = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoResultFeedback = new b.p.l.b_2("ResultFeedback", _columnsResultFeedback, _foreignKeysResultFeedback, _indicesResultFeedback);
        final b.p.l.b_2 _existingResultFeedback = b.p.l.b_2.a(_db, "ResultFeedback");
        if (! _infoResultFeedback.equals(_existingResultFeedback)) {
          throw new IllegalStateException("Migration didn't properly handle ResultFeedback(com.pl.library.cms.content.database.models.quiz.ResultFeedback).\n"
                  + " Expected:\n" + _infoResultFeedback + "\n"
                  + " Found:\n" + _existingResultFeedback);
        }
        // ResultFeedbackJoin: settingsId 1, feedbackId 2.
        final HashMap<String, b.p.l.b_2.a_2> _columnsResultFeedbackJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsResultFeedbackJoin.put("settingsId", new b.p.l.b_2.a_2("settingsId", "INTEGER", true, 1));
        _columnsResultFeedbackJoin.put("feedbackId", new b.p.l.b_2.a_2("feedbackId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysResultFeedbackJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesResultFeedbackJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoResultFeedbackJoin = new b.p.l.b_2("ResultFeedbackJoin", _columnsResultFeedbackJoin, _foreignKeysResultFeedbackJoin, _indicesResultFeedbackJoin);
        final b.p.l.b_2 _existingResultFeedbackJoin = b.p.l.b_2.a(_db, "ResultFeedbackJoin");
        if (! _infoResultFeedbackJoin.equals(_existingResultFeedbackJoin)) {
          throw new IllegalStateException("Migration didn't properly handle ResultFeedbackJoin(com.pl.library.cms.content.database.models.quiz.ResultFeedbackJoin).\n"
                  + " Expected:\n" + _infoResultFeedbackJoin + "\n"
                  + " Found:\n" + _existingResultFeedbackJoin);
        }
        // Settings has a single descriptor, hence capacity 1.
        final HashMap<String, b.p.l.b_2.a_2> _columnsSettings = new HashMap<String, b.p.l.b_2.a_2>(1);
        _columnsSettings.put("id", new b.p.l.b_2.a_2("id", "INTEGER", true, 1));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysSettings = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesSettings = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoSettings = new b.p.l.b_2("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final b.p.l.b_2 _existingSettings = b.p.l.b_2.a(_db, "Settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle Settings(com.pl.library.cms.content.database.models.quiz.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // SettingsJoin is the last table compared; if it matches, e(_db) returns without throwing.
        final HashMap<String, b.p.l.b_2.a_2> _columnsSettingsJoin = new HashMap<String, b.p.l.b_2.a_2>(2);
        _columnsSettingsJoin.put("quizId", new b.p.l.b_2.a_2("quizId", "INTEGER", true, 1));
        _columnsSettingsJoin.put("settingsId", new b.p.l.b_2.a_2("settingsId", "INTEGER", true, 2));
        final HashSet<b.p.l.b_2.b_3> _foreignKeysSettingsJoin = new HashSet<b.p.l.b_2.b_3>(0);
        final HashSet<b.p.l.b_2.d_2> _indicesSettingsJoin = new HashSet<b.p.l.b_2.d_2>(0);
        final b.p.l.b_2 _infoSettingsJoin = new b.p.l.b_2("SettingsJoin", _columnsSettingsJoin, _foreignKeysSettingsJoin, _indicesSettingsJoin);
        final b.p.l.b_2 _existingSettingsJoin = b.p.l.b_2.a(_db, "SettingsJoin");
        if (! _infoSettingsJoin.equals(_existingSettingsJoin)) {
          throw new IllegalStateException("Migration didn't properly handle SettingsJoin(com.pl.library.cms.content.database.models.quiz.SettingsJoin).\n"
                  + " Expected:\n" + _infoSettingsJoin + "\n"
                  + " Found:\n" + _existingSettingsJoin);
        }
      }
    }, "5cc87e88eaf9a224a26cb71e10eb6dfe", "ca0614046528042f6f61190aa060b597");
    // Starts from configuration.b; each one-argument a call on the result adds a value, and the
    // no-argument a() produces the finished object.
    final b.q.a.c_2.b_2.a_2 _sqliteConfig = b.q.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    // Attaches the h_2 built above, which carries the callback methods.
    _sqliteConfig.a(_openCallback);
    final b.q.a.c_2.b_2 _sqliteConfigCompat = _sqliteConfig.a();
    // configuration.a receives the finished object, and its a method produces the b.q.a.c_2 that
    // this method returns unchanged.
    final b.q.a.c_2 _helper = configuration.a.a(_sqliteConfigCompat);
    return _helper;
  }
}
