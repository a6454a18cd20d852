/*
 * Declares the Room database over the user, whine type and sound record tables, and hands out one
 * shared instance per process from which callers get the three DAOs.
 */
package cn.torrivex.sound_recorder.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.torrivex.sound_recorder.data.SoundRecord
import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.data.WhineType

@Database(
    entities = [User::class, WhineType::class, SoundRecord::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun whineTypeDao(): WhineTypeDao

    abstract fun soundRecordDao(): SoundRecordDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The volatile read skips the lock once the database is built. The second null check
            // inside synchronized stops two threads that both saw null from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // The application context keeps no activity alive. On a version change with no
            // migration, destructive fallback drops and recreates the tables, losing stored rows.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "duoSoundRecorder.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
