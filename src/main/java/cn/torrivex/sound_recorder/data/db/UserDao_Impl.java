/*
 * Stores the User in SQLite through Room. The insertion adapter binds eight fields into an INSERT
 * OR REPLACE keyed on userId, a shared statement empties the table, and getUser maps every row
 * back to a User. The two booleans go in as 1 or 0 and come back as true for any non-zero value.
 * Both writes use the begin, mark-successful, end pattern, so a throw rolls back. The column list,
 * the bind indexes and the constructor call in getUser must stay in the same order.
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

import cn.torrivex.sound_recorder.data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the user table, keyed by userId; writes run through coroutines and the read runs
 * synchronously on the caller's thread.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Built once per instance and reused for each insertUser call.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfClearUser;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE works on userId. Saving user 7 a second time overwrites that row, leaving one
        // row that holds the newer token.
        return "INSERT OR REPLACE INTO `user` (`userId`,`phone`,`userName`,`avatar`,`token`,`isVipValid`,`isInfinite`,`vipValidUntil`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        // The String columns are NOT NULL, as the entity's types are; the booleans are stored as
        // 1 or 0.
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getPhone());
        statement.bindString(3, entity.getUserName());
        statement.bindString(4, entity.getAvatar());
        statement.bindString(5, entity.getToken());
        // true becomes 1 and false becomes 0. getUser turns them back with a != 0 test.
        final int _tmp = entity.isVipValid() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isInfinite() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindString(8, entity.getVipValidUntil());
      }
    };
    this.__preparedStmtOfClearUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of user is removed.
        final String _query = "delete from user";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final User user, final Continuation<? super Unit> continuation) {
    // Runs the Callable on Room's background executor and suspends the caller until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so the earlier row stays as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearUser(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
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
          __preparedStmtOfClearUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<User> getUser() {
    final String _sql = "select * from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks its thread, so it throws if called from a thread that is running a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfIsVipValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipValid");
      final int _cursorIndexOfIsInfinite = CursorUtil.getColumnIndexOrThrow(_cursor, "isInfinite");
      final int _cursorIndexOfVipValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "vipValidUntil");
      // The result is a list rather than a single user. With no stored user it is empty.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final int _tmpUserId;
        // Columns are read without isNull checks, relying on the adapter's non-null binds.
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final boolean _tmpIsVipValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVipValid);
        // Any non-zero value reads as true, so a stored 2 would also give true.
        _tmpIsVipValid = _tmp != 0;
        final boolean _tmpIsInfinite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInfinite);
        _tmpIsInfinite = _tmp_1 != 0;
        final String _tmpVipValidUntil;
        _tmpVipValidUntil = _cursor.getString(_cursorIndexOfVipValidUntil);
        // Arguments are positional and follow the table's column order in the insert.
        _item = new User(_tmpUserId,_tmpPhone,_tmpUserName,_tmpAvatar,_tmpToken,_tmpIsVipValid,_tmpIsInfinite,_tmpVipValidUntil);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the booleans are converted inline above, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
