/*
 * Wraps calls to a sound-recording web service and returns their results to callers as cold flows
 * that run on the IO dispatcher. Each network method reads the stored users from the user DAO and
 * calls the service with each user's token. Most of them pass the response through the inherited
 * preProcessData. The two list methods emit once after the loop, so with no stored user they emit
 * an empty list. The other network methods emit once per user, so with no stored user they
 * complete without emitting. Uploads build OkHttp multipart bodies from a local file path, and two
 * methods only re-emit a list they are given.
 */
package cn.torrivex.sound_recorder.data.repository

import cn.torrivex.sound_recorder.base.repository.BaseRepository
import cn.torrivex.sound_recorder.data.AllSoundRecord
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.data.LeadRecord
import cn.torrivex.sound_recorder.data.db.SoundRecordDao
import cn.torrivex.sound_recorder.data.db.UserDao
import cn.torrivex.sound_recorder.data.response.AllSoundRecordResponse
import cn.torrivex.sound_recorder.data.response.CloudSoundRecordListResponse
import cn.torrivex.sound_recorder.data.response.CommonResponse
import cn.torrivex.sound_recorder.net.DuoSoundRecorderService
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source

/**
 * Gets the service and both DAOs by injection, and also hands the user DAO to BaseRepository.
 */
class SoundRecordRepository @Inject constructor(
    private val service: DuoSoundRecorderService,
    private val soundRecordDao: SoundRecordDao,
    private val userDao: UserDao
) : BaseRepository(userDao) {

    /**
     * 获取云录音列表
     *
     * @param page 获取云录音列表当前页
     * @param titleCont 标题搜索内容
     */
    suspend fun getCloudRecordList(page: Int, titleCont: String, timestamps: List<String>): Flow<List<CloudSoundRecord>> {
        // Nothing here runs until the flow is collected, and the cast assumes preProcessData
        // returns the list response it was given.
        return flow {
            // Starts empty, so the flow still emits one empty list when no user is stored.
            var list: List<CloudSoundRecord> = mutableListOf()
            for (user in userDao.getUser()) {
                val response =
                    preProcessData(
                        service.getSoundRecordList(
                            user.token,
                            page = page,
                            titleCont = titleCont
                        )
                    ) as CloudSoundRecordListResponse
                // Each user's page replaces the list, so with several users only the last user's
                // records are emitted.
                list = response.data.list
                for (cloudSoundRecord in list) {
                    for (timestamp in timestamps) {
                        // Marks a record as downloaded when its timestamp equals any given
                        // timestamp; with timestamps ["a", "b"], a record whose timestamp is "b"
                        // gets downloadState true, and duplicate timestamps just set it again.
                        if (timestamp == cloudSoundRecord.timestamp) {
                            cloudSoundRecord.downloadState = true
                        }
                    }
                }
            }
            // One emission, made after every user has been processed.
            emit(list)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取云所有录音列表
     */
    suspend fun getCloudAllRecordList(): Flow<List<AllSoundRecord>> {
        return flow {
            var list: List<AllSoundRecord> = mutableListOf()
            for (user in userDao.getUser()) {
                val response =
                    preProcessData(
                        service.getCloudAllRecordList(
                            user.token
                        )
                    )  as AllSoundRecordResponse
                // As in the paged list, a later user's data replaces an earlier one's.
                list = response.data
            }
            emit(list)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取本地导入录音列表
     */
    suspend fun getLeadRecordList(leadRecordList: List<LeadRecord>): Flow<List<LeadRecord>> {
        // Touches neither the service nor the database; it only wraps the given list.
        return flow {
            emit(leadRecordList)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 上传文件
     */
    suspend fun uploadFile(path: String): Flow<String> {
        return flow {
            for (user in userDao.getUser()) {
                val file = File(path)
                //上传
                val fileBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val part =
                    MultipartBody.Part.createFormData("file", file.name, fileBody)
                // The response is checked by preProcessData, but the emitted value is its data
                // field turned into a string.
                val response = service.uploadFile(user.token, part)
                preProcessData(response)
                // Emits once per stored user, and each user triggers a separate upload of the same
                // file.
                emit(response.data.toString())
            }
        }
            .flowOn(Dispatchers.IO)
    }
    /**
     * 上传录音文件
     */
    suspend fun uploadRecordFile(
        path: String,
        title: String,
        size: String,
        duration: String,
        fileFormat: String,
        timestamp: String,
        recordAt: String
    ): Flow<CommonResponse> {
        return flow {
            for (user in userDao.getUser()) {
                val postFile = File(path)
                //上传
                val mFileBody: RequestBody = object : RequestBody() {
                    override fun contentType(): MediaType? {
                        return "application/octet-stream".toMediaTypeOrNull()
                    }

                    override fun contentLength(): Long {
                        return postFile.length()
                    }

                    @Throws(IOException::class)
                    override fun writeTo(sink: BufferedSink) {
                        var source: Source? = null
                        try {
                            source = postFile.source()
                            sink.writeAll(source)
                        } finally {
                            // Closes the file source even when writeAll throws.
                            source?.closeQuietly()
                        }
                    }
                }
                val mFilePart = MultipartBody.Part.createFormData("file", postFile.name, mFileBody)

                // Sends the metadata fields alongside the file part, including the local path
                // itself as "path".
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(mFilePart)
                    .addFormDataPart("title", title)
                    .addFormDataPart("size", size)
                    .addFormDataPart("duration", duration)
                    .addFormDataPart("file_format", fileFormat)
                    .addFormDataPart("path", path)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("recorded_at", recordAt)
                    .build()
                // This response is not passed through preProcessData, so it is emitted as received
                // and the caller must check it.
                val response = service.uploadRecordFile(user.token, body)
                emit(response)
            }
        }
            .flowOn(Dispatchers.IO)
    }
    /**
     * 上传录音信息数据
     */
    suspend fun addSoundRecordMsg(
        title: String,
        size: String,
        duration: String,
        url: String,
        path: String,
        conversion_type: String,
        recorded_at: String
    ): Flow<Boolean> {
        return flow {
            for (user in userDao.getUser()) {
                preProcessData(
                    service.addSoundRecordMsg(
                        user.token,
                        title,
                        size,
                        duration,
                        url,
                        path,
                        conversion_type,
                        recorded_at
                    )
                )
                // true is emitted only after preProcessData returns; if that throws, the flow
                // fails instead.
                emit(true)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 删除录音
     */
    suspend fun deleteRecord(body:RequestBody): Flow<Boolean> {
        return flow {
            for (user in userDao.getUser()) {
                preProcessData(
                    service.deleteRecord(user.token,body)
                )
                // As in addSoundRecordMsg, true means preProcessData accepted the delete response.
                emit(true)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 合并录音
     */
    suspend fun mergeRecord(body:RequestBody): Flow<Boolean> {
        return flow {
            for (user in userDao.getUser()) {
                preProcessData(
                    service.mergeRecord(user.token,body)
                )
                // true is emitted per user only after the merge response passes preProcessData.
                emit(true)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 重命名录音
     */
    suspend fun renameRecord(
        trackId: String,
        title: String,
        timestamp: String?
    ): Flow<Boolean> {
        return flow {
            for (user in userDao.getUser()) {
                preProcessData(
                    service.renameRecord(user.token,trackId,title,timestamp)
                )
                // timestamp may be null and is passed to the service unchanged.
                emit(true)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 提交识别任务
     */
    suspend fun submitTask(audioUrl: String): Flow<String> {
        return flow {
            for (user in userDao.getUser()) {
                // The emitted string is whatever the response's data holds, converted with
                // toString.
                val response =  preProcessData(service.submitTask(user.token,audioUrl)) as CommonResponse
                emit(response.data.toString())
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询识别任务
     */
    suspend fun queryTask(taskId: String): Flow<CommonResponse> {
        return flow {
            for (user in userDao.getUser()) {
                // As with the record upload, preProcessData is skipped, so each raw response
                // reaches the caller, which has to read its status itself.
                val response =  service.queryTask(user.token,taskId)
                emit(response)
            }
        }.flowOn(Dispatchers.IO)
    }
    /**
     * 获取本地录音
     */
    suspend fun getLocalMediaList(page: Int, pageSize: Int, localMedias: List<LocalMedia>): Flow<List<LocalMedia>> {
        // Only re-emits localMedias as given; page and pageSize do not change what is emitted.
        return flow {
            emit(localMedias)
        }.flowOn(Dispatchers.IO)
    }

}
