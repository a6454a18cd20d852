/*
 * Builds the Room open helper for a three-table SQLite database and the DAO accessors that sit on
 * top of it. On first creation, createAllTables runs the CREATE statements and stores the identity
 * hash. On each open, Room compares that hash, and onValidateSchema compares every table's columns
 * with the expected ones before onOpen hands the database to the invalidation tracker. DAOs are
 * created lazily and share this database instance, and clearAllTables empties the three tables in
 * one transaction.
 */
package cn.torrivex.sound_recorder.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the user, t_whine_type and sound_record tables. The entities declare no keys,
 * so the primary keys are chosen here: userId for user, id for t_whine_type, and the nullable id of
 * sound_record, which SQLite fills in when a record is inserted without one.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile makes a DAO assigned inside the synchronized block visible to threads that read it on
   * the unlocked path of the accessors below.
   */
  private volatile UserDao _userDao;

  private volatile WhineTypeDao _whineTypeDao;

  private volatile SoundRecordDao _soundRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. The last argument is the identity hash that RoomOpenHelper compares with
    // the one stored in room_master_table when it opens the database; if they differ, the open
    // fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree with the TableInfo columns in
        // onValidateSchema, because a database created by these statements is checked against them
        // on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `userName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `token` TEXT NOT NULL, `isVipValid` INTEGER NOT NULL, `isInfinite` INTEGER NOT NULL, `vipValidUntil` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_whine_type` (`id` INTEGER NOT NULL, `image` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // id INTEGER PRIMARY KEY without NOT NULL is an alias of the rowid. AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows: after the row with the highest id 7 is
        // deleted, the next insert still gets 8. itemType is this table's only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sound_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `size` TEXT, `duration` TEXT, `path` TEXT, `url` TEXT, `whineType` TEXT, `recordDate` TEXT, `listDate` TEXT, `itemType` INTEGER NOT NULL, `isDelete` INTEGER, `isCheck` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 holds the hash, and INSERT OR REPLACE keeps it to a single row when
        // creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f002a5a13de0a0f786e55673f886b3cc')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // room_master_table is not dropped. When RoomOpenHelper recreates the schema after this,
        // the INSERT OR REPLACE in createAllTables overwrites the old hash.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `t_whine_type`");
        db.execSQL("DROP TABLE IF EXISTS `sound_record`");
        // mCallbacks holds the callbacks registered on the database builder. It is read into a
        // local and may be null when none were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only when the database file is created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The opened database is stored on the instance first. The invalidation tracker is then
        // initialized on this connection, and only after that are the callbacks told.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Before a migration runs, triggers that Room keeps for FTS tables are dropped. This
        // schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table as found on disk must equal the one created above, or Room refuses to open it.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        // TableInfo.Column takes the name, declared type, not-null flag, position in the primary
        // key (1 is the first key column, 0 means not a key), default value and origin. userId is
        // the only key column of user.
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isVipValid", new TableInfo.Column("isVipValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isInfinite", new TableInfo.Column("isInfinite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("vipValidUntil", new TableInfo.Column("vipValidUntil", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // The table as it exists on disk is read back and compared. The first table that differs
        // ends validation with false and a message showing the expected and found schemas, and the
        // tables after it are not checked.
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(cn.torrivex.sound_recorder.data.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsWhineType = new HashMap<String, TableInfo.Column>(3);
        _columnsWhineType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhineType.put("image", new TableInfo.Column("image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // title is the only nullable column of t_whine_type, matching the CREATE statement.
        _columnsWhineType.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhineType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhineType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhineType = new TableInfo("t_whine_type", _columnsWhineType, _foreignKeysWhineType, _indicesWhineType);
        final TableInfo _existingWhineType = TableInfo.read(db, "t_whine_type");
        if (!_infoWhineType.equals(_existingWhineType)) {
          return new RoomOpenHelper.ValidationResult(false, "t_whine_type(cn.torrivex.sound_recorder.data.WhineType).\n"
                  + " Expected:\n" + _infoWhineType + "\n"
                  + " Found:\n" + _existingWhineType);
        }
        final HashMap<String, TableInfo.Column> _columnsSoundRecord = new HashMap<String, TableInfo.Column>(12);
        // id is nullable yet holds key position 1, matching the CREATE statement, where id carries
        // no NOT NULL.
        _columnsSoundRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("whineType", new TableInfo.Column("whineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("recordDate", new TableInfo.Column("recordDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("listDate", new TableInfo.Column("listDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // itemType is the only not-null column here, as in the CREATE statement.
        _columnsSoundRecord.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundRecord.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundRecord = new TableInfo("sound_record", _columnsSoundRecord, _foreignKeysSoundRecord, _indicesSoundRecord);
        final TableInfo _existingSoundRecord = TableInfo.read(db, "sound_record");
        if (!_infoSoundRecord.equals(_existingSoundRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_record(cn.torrivex.sound_recorder.data.SoundRecord).\n"
                  + " Expected:\n" + _infoSoundRecord + "\n"
                  + " Found:\n" + _existingSoundRecord);
        }
        // Reached only when all three tables match what createAllTables builds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f002a5a13de0a0f786e55673f886b3cc");
    // The helper opens the database file named by config.name through the callback above, and the
    // factory from config chooses the SQLite helper implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so both maps stay empty. The three names are the tables
    // whose changes the tracker reports to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","t_whine_type","sound_record");
  }

  @Override
  public void clearAllTables() {
    // Called on the main thread, this throws unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table ends up empty or none
      // changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `t_whine_type`");
      _db.execSQL("DELETE FROM `sound_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file.
      // VACUUM then shrinks the file, but SQLite refuses VACUUM inside a transaction, so it is
      // skipped while an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO implementation reports the type converter classes it needs, and Room checks this
    // map against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WhineTypeDao.class, WhineTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoundRecordDao.class, SoundRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, because the database declares no auto-migration specs.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty, because the database declares no auto migrations.
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Each DAO is built on first use and then shared; the lock keeps two threads from building two.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public WhineTypeDao whineTypeDao() {
    // The same lazy, locked creation as userDao, for the t_whine_type DAO.
    if (_whineTypeDao != null) {
      return _whineTypeDao;
    } else {
      synchronized(this) {
        if(_whineTypeDao == null) {
          _whineTypeDao = new WhineTypeDao_Impl(this);
        }
        return _whineTypeDao;
      }
    }
  }

  @Override
  public SoundRecordDao soundRecordDao() {
    // The same lazy, locked creation as userDao, for the sound_record DAO.
    if (_soundRecordDao != null) {
      return _soundRecordDao;
    } else {
      synchronized(this) {
        if(_soundRecordDao == null) {
          _soundRecordDao = new SoundRecordDao_Impl(this);
        }
        return _soundRecordDao;
      }
    }
  }
}
