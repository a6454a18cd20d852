/*
 * Supplies the list of whine types as a Flow, reading them from the local database through
 * WhineTypeDao and seeding nine default entries when the table comes back empty. The flow is cold,
 * so the database work runs only when a collector starts. flowOn moves that work onto the IO
 * dispatcher, so collecting on the main thread does not block on the DAO. Each collection emits
 * one list.
 */
package cn.torrivex.sound_recorder.data.repository

import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.WhineType
import cn.torrivex.sound_recorder.data.db.WhineTypeDao
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WhineRepository @Inject constructor(
    private val service: DuoSoundRecorderService,
    private val whineTypeDao: WhineTypeDao
) {
    /**
     * Returns the flow without touching the database; callers must collect it before the query and
     * any seeding take place.
     */
    suspend fun getWhineTypeList(): Flow<List<WhineType>> {
        val list = flow {
            var result = whineTypeDao.getWhineTypeList()
            if (result.isEmpty()) {
                val tempList = mutableListOf<WhineType>()
                // Display names paired by index with the drawables below; both lists hold nine
                // entries, and the loop indexes name by drawable's size, so name must never be
                // shorter.
                val name = listOf(
                    "\u65e0",
                    "\u641e\u7b11",
                    "\u78c1\u6027\u7537\u58f0",
                    "\u513f\u7ae5\u97f3",
                    "\u5916\u661f\u4eba",
                    "\u7a7a\u7075",
                    "\u6df7\u5408",
                    "\u6050\u6016",
                    "\u611f\u5192"
                )
                val drawable = listOf(
                    R.drawable.ic_whine_type_select,
                    R.drawable.ic_whine_type8,
                    R.drawable.ic_whine_type2,
                    R.drawable.ic_whine_type4,
                    R.drawable.ic_whine_type3,
                    R.drawable.ic_whine_type6,
                    R.drawable.ic_whine_type8,
                    R.drawable.ic_whine_type5,
                    R.drawable.ic_whine_type9
                )

                // Builds entries whose first argument is the list index; for example, i = 2 yields
                // WhineType(2, R.drawable.ic_whine_type2, name[2]).
                for (i in 0 until drawable.size) {
                    tempList.add(
                        i,
                        WhineType(
                            i,
                            drawable[i],
                            name[i]
                        )
                    )
                }

                // 删除数据库原有所有数据
                whineTypeDao.clearWhineTypeList()

                // 插入默认值
                whineTypeDao.insertWhineType(tempList)

                // 重新获取
                result = whineTypeDao.getWhineTypeList()
            }

            // Emits either the stored list or the freshly seeded one, so later collections skip
            // seeding while the table stays non-empty.
            emit(result)
        }.flowOn(Dispatchers.IO)

        return list
    }
}
