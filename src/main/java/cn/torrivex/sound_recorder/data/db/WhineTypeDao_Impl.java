/*
 * Stores and reads WhineType rows in table t_whine_type through Room. Inserts and clears are
 * suspending calls run by CoroutinesRoom.execute, each inside its own transaction. The list read
 * is a plain blocking query that maps each cursor row into a WhineType. The insertion adapter and
 * the shared DELETE statement are built once in the constructor and reused by every call on the
 * same RoomDatabase.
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

import cn.torrivex.sound_recorder.data.WhineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WhineTypeDao_Impl implements WhineTypeDao {
  private final RoomDatabase __db;

  /**
   * Writes id, image and title in that bind order; OR REPLACE means a row that conflicts on a
   * unique key is overwritten instead of making the insert fail.
   */
  private final EntityInsertionAdapter<WhineType> __insertionAdapterOfWhineType;

  /**
   * Reusable DELETE statement; each acquire must be matched by a release so the compiled statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearWhineTypeList;

  public WhineTypeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhineType = new EntityInsertionAdapter<WhineType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_whine_type` (`id`,`image`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final WhineType entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getImage());
        // Only the title is nullable here: a null title is stored as SQL NULL, while id and image
        // are always bound as longs.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
      }
    };
    this.__preparedStmtOfClearWhineTypeList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_whine_type";
        return _query;
      }
    };
  }

  @Override
  public Object insertWhineType(final List<WhineType> whineTypeList,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a transaction, and the continuation resumes
    // the caller once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction: if any row throws, endTransaction runs
          // without setTransactionSuccessful and every row is rolled back; an empty list commits
          // with no change.
          __insertionAdapterOfWhineType.insert(whineTypeList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearWhineTypeList(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the statement
        // goes back to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearWhineTypeList.acquire();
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
          __preparedStmtOfClearWhineTypeList.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<WhineType> getWhineTypeList() {
    final String _sql = "SELECT * FROM t_whine_type ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking read is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<WhineType> _result = new ArrayList<WhineType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WhineType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpImage;
        _tmpImage = _cursor.getInt(_cursorIndexOfImage);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new WhineType(_tmpId,_tmpImage,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released back to Room's pool on every exit
      // path, including mapping errors.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, as every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
