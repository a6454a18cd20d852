/*
 * Persists SoundRecord rows in SQLite through Room. An insertion adapter binds each entity's
 * twelve fields into one INSERT OR REPLACE statement, a shared statement empties the table, and
 * the list query maps every row back into a SoundRecord. Both writes wrap their work in a begin,
 * mark-successful, end transaction, so a throw part way through rolls the whole write back. The
 * constructor builds the adapter and the shared statement once against the given database, and
 * every method runs against that same database. The column list in the insert, the bind indexes
 * and the constructor call in the read must all stay in the same order.
 */
package cn.torrivex.sound_recorder.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.torrivex.sound_recorder.data.SoundRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the sound_record table, keyed by id; writes run through coroutines and the list read
 * runs synchronously on the caller's thread.
 */
public final class SoundRecordDao_Impl implements SoundRecordDao {
  /**
   * The database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once per instance; insert() binds each entity in turn and runs the INSERT OR REPLACE
   * below for it.
   */
  private final EntityInsertionAdapter<SoundRecord> __insertionAdapterOfSoundRecord;

  /**
   * One reusable DELETE statement. acquire() hands it out and release() returns it, so later calls
   * reuse the compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSoundRecord;

  public SoundRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundRecord = new EntityInsertionAdapter<SoundRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is replaced by the new one. If a list
        // holds two entities with id 3, only the second one's values remain.
        return "INSERT OR REPLACE INTO `sound_record` (`id`,`title`,`size`,`duration`,`path`,`url`,`whineType`,`recordDate`,`listDate`,`itemType`,`isDelete`,`isCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 12 follow the column list in createQuery. Changing the order in
      // one place but not the other writes values into the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SoundRecord entity) {
        // A null id is bound as NULL, so SQLite assigns the next key to the new row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSize());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDuration());
        }
        if (entity.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPath());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrl());
        }
        if (entity.getWhineType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWhineType());
        }
        if (entity.getRecordDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRecordDate());
        }
        if (entity.getListDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getListDate());
        }
        // itemType is a primitive int, so it has no null branch and is never stored as NULL from
        // here.
        statement.bindLong(10, entity.getItemType());
        if (entity.isDelete() == null) {
          statement.bindNull(11);
        } else {
          // isDelete and isCheck are Integer values widened to long for binding. A null is kept as
          // NULL rather than being turned into 0.
          statement.bindLong(11, entity.isDelete());
        }
        if (entity.isCheck() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.isCheck());
        }
      }
    };
    this.__preparedStmtOfClearSoundRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in sound_record is deleted.
        final String _query = "delete from sound_record";
        return _query;
      }
    };
  }

  @Override
  public Object insertSoundRecord(final List<SoundRecord> soundRecordList,
      final Continuation<? super Unit> continuation) {
    // CoroutinesRoom.execute suspends the caller and runs the Callable on Room's background
    // executor. The true argument requests the transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If the third of five entities throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the five
        // stay.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSoundRecord.insert(soundRecordList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSoundRecord(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally. It
        // is handed back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSoundRecord.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSoundRecord.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<SoundRecord> getSoundRecordList() {
    final String _sql = "select * from sound_record";
    // The query takes no arguments, hence 0. The pooled RoomSQLiteQuery is released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks its thread, so it throws if called from a thread that is running a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as it is rather than copying it; null means no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWhineType = CursorUtil.getColumnIndexOrThrow(_cursor, "whineType");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfListDate = CursorUtil.getColumnIndexOrThrow(_cursor, "listDate");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<SoundRecord> _result = new ArrayList<SoundRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SoundRecord _item;
        final Integer _tmpId;
        // Each nullable column is checked with isNull first, so a stored NULL id comes back as
        // null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpWhineType;
        if (_cursor.isNull(_cursorIndexOfWhineType)) {
          _tmpWhineType = null;
        } else {
          _tmpWhineType = _cursor.getString(_cursorIndexOfWhineType);
        }
        final String _tmpRecordDate;
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _tmpRecordDate = null;
        } else {
          _tmpRecordDate = _cursor.getString(_cursorIndexOfRecordDate);
        }
        final String _tmpListDate;
        if (_cursor.isNull(_cursorIndexOfListDate)) {
          _tmpListDate = null;
        } else {
          _tmpListDate = _cursor.getString(_cursorIndexOfListDate);
        }
        final int _tmpItemType;
        // itemType is read with no isNull check, matching its non-null bind.
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        final Integer _tmpIsDelete;
        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
          _tmpIsDelete = null;
        } else {
          _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        }
        final Integer _tmpIsCheck;
        if (_cursor.isNull(_cursorIndexOfIsCheck)) {
          _tmpIsCheck = null;
        } else {
          _tmpIsCheck = _cursor.getInt(_cursorIndexOfIsCheck);
        }
        // Arguments are positional and follow the table's column order. Swapping two String fields
        // here would still compile but would silently mix their values up.
        _item = new SoundRecord(_tmpId,_tmpTitle,_tmpSize,_tmpDuration,_tmpPath,_tmpUrl,_tmpWhineType,_tmpRecordDate,_tmpListDate,_tmpItemType,_tmpIsDelete,_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps straight to a String, an int or an Integer, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
