/*
 * Room access to the user table. insertUser replaces a row with the same key, and loginFlow clears
 * the table before saving one user.
 */
package cn.torrivex.sound_recorder.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.torrivex.sound_recorder.data.User

@Dao
interface UserDao {

    @Query("select * from user")
    fun getUser(): List<User>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Query("delete from user")
    suspend fun clearUser()
}
