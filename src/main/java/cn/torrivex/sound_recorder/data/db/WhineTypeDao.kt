/*
 * Room access to the whine_type table: a blocking read of every row, a batch insert that replaces
 * rows with clashing keys, and a delete of all rows.
 */
package cn.torrivex.sound_recorder.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.torrivex.sound_recorder.data.WhineType

@Dao
interface WhineTypeDao {

    @Query("select * from whine_type")
    fun getWhineTypeList(): List<WhineType>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWhineType(whineTypeList: List<WhineType>)

    @Query("delete from whine_type")
    suspend fun clearWhineTypeList()
}
