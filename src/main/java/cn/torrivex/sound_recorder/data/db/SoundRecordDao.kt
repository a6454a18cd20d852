/*
 * Room access to the sound_record table: a blocking read of every row, a batch insert that
 * replaces rows with clashing keys, and a delete of all rows.
 */
package cn.torrivex.sound_recorder.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.torrivex.sound_recorder.data.SoundRecord

@Dao
interface SoundRecordDao {

    @Query("select * from sound_record")
    fun getSoundRecordList(): List<SoundRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSoundRecord(soundRecordList: List<SoundRecord>)

    @Query("delete from sound_record")
    suspend fun clearSoundRecord()
}
