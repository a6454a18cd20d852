/*
 * Exposes sound-recording data and the results of recording operations to the UI. Each public
 * method records its page argument where it has one and starts a coroutine through loadingLaunch.
 * The coroutine collects the matching repository flow and writes every emitted value into a
 * private MutableLiveData. The screen reads that value through a read-only LiveData. No method
 * returns its result, so callers must observe the LiveData. The only state the methods share is
 * the page counters and these holders.
 */
package cn.torrivex.sound_recorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cn.torrivex.sound_recorder.base.vm.BaseVm
import cn.torrivex.sound_recorder.data.AllSoundRecord
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.data.LeadRecord
import cn.torrivex.sound_recorder.data.repository.SoundRecordRepository
import cn.torrivex.sound_recorder.data.response.CommonResponse
import com.luck.picture.lib.entity.LocalMedia
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody

/**
 * Hilt's ViewModel factory supplies both constructor arguments, so instances must come from a
 * Hilt-aware ViewModel provider rather than a direct constructor call.
 */
@HiltViewModel
class SoundRecordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val soundRecordRepository: SoundRecordRepository
) :
    BaseVm() {

    /**
     * Each private MutableLiveData is returned by its getter typed as LiveData, so observers can
     * read values but only this class can publish them.
     */
    private val _cloudSoundRecordList = MutableLiveData<List<CloudSoundRecord>>()
    val cloudSoundRecordList: LiveData<List<CloudSoundRecord>>
        get() = _cloudSoundRecordList

    private val _allSoundRecordList = MutableLiveData<List<AllSoundRecord>>()
    val allSoundRecordList: LiveData<List<AllSoundRecord>>
        get() = _allSoundRecordList

    private val _leadRecordList = MutableLiveData<List<LeadRecord>>()
    val leadRecordList: LiveData<List<LeadRecord>>
        get() = _leadRecordList

    /**
     * Receives the string emitted by the repository's uploadFile flow.
     */
    private val _uploadUrl = MutableLiveData<String>()
    val uploadUrl: LiveData<String>
        get() = _uploadUrl

    /**
     * These Boolean holders keep only the latest outcome, so a second call overwrites the first. A
     * newly attached observer still receives the last stored value.
     */
    private val _addSoundRecordMsg = MutableLiveData<Boolean>()
    val addSoundRecordMsg: LiveData<Boolean>
        get() = _addSoundRecordMsg

    private val _deleteRecord = MutableLiveData<Boolean>()
    val deleteRecord: LiveData<Boolean>
        get() = _deleteRecord

    private val _mergeRecord = MutableLiveData<Boolean>()
    val mergeRecord: LiveData<Boolean>
        get() = _mergeRecord

    private val _renameRecord = MutableLiveData<Boolean>()
    val renameRecord: LiveData<Boolean>
        get() = _renameRecord


    /**
     * Filled by submitTask. queryTask takes a task id string and publishes its response to
     * textResult.
     */
    private val _taskId = MutableLiveData<String>()
    val taskId: LiveData<String>
        get() = _taskId

    private val _textResult = MutableLiveData<CommonResponse>()
    val textResult: LiveData<CommonResponse>
        get() = _textResult

    private val _uploadResult = MutableLiveData<CommonResponse>()
    val uploadResult: LiveData<CommonResponse>
        get() = _uploadResult

    private val _localMediaList = MutableLiveData<List<LocalMedia>>()
    val localMediaList: LiveData<List<LocalMedia>>
        get() = _localMediaList

    // 云录音列表请求页码
    var paramSoundRecordPage: Int = 1

    var paramDaySoundRecordPage: Int = 1

    var paramLeadRecordPage: Int = 1

    // 音频文件列表请求页码
    var paramLocalMediaPage: Int = 1

    /**
     * 获取云录音列表
     */
    fun getCloudRecordList(page: Int, titleCont: String, timestamps: List<String>) {
        // The page is stored before the coroutine starts, so it reflects the requested page even
        // if the request fails or emits nothing. For example, asking for page 3 sets it to 3
        // immediately.
        paramSoundRecordPage = page
        loadingLaunch {
            val cloudRecordList =
                soundRecordRepository.getCloudRecordList(page, titleCont, timestamps)
            // collectLatest writes every emission into the LiveData, and each value replaces the
            // previous list rather than appending to it. Assigning value is LiveData's main-thread
            // setter, so this collection must run on the main thread.
            cloudRecordList.collectLatest {
                _cloudSoundRecordList.value = it
            }
        }
    }

    /**
     * 获取所有云录音列表
     */
    fun getCloudAllRecordList() {
        loadingLaunch {
            val cloudRecordList =
                soundRecordRepository.getCloudAllRecordList()
            cloudRecordList.collectLatest {
                _allSoundRecordList.value = it
            }
        }
    }

    /**
     * 上传录音文件获取录音连接
     */
    fun uploadRecordFile(path: String) {
        loadingLaunch {
            // This only publishes the URL string from uploadFile. uploadRecordingFile sends the
            // file together with its metadata and publishes a CommonResponse instead.
            soundRecordRepository.uploadFile(path).collectLatest {
                _uploadUrl.value = it
            }
        }
    }

    /**
     * 上传录音文件及其信息
     */
    fun uploadRecordingFile(
        path: String,
        title: String,
        size: String,
        duration: String,
        fileFormat: String,
        timestamp: String,
        recordAt: String
    ) {
        loadingLaunch {
            soundRecordRepository.uploadRecordFile(
                path,
                title,
                size,
                duration,
                fileFormat,
                timestamp,
                recordAt
            ).collectLatest {
                // The whole CommonResponse is passed to observers unchanged.
                _uploadResult.value = it
            }
        }
    }

    /**
     * 保存录音文件信息到服务器
     */
    fun addSoundRecordMsg(
        title: String,
        size: String,
        duration: String,
        url: String,
        path: String,
        conversion_type: String,
        recorded_at: String
    ) {
        loadingLaunch {
            soundRecordRepository.addSoundRecordMsg(
                title,
                size,
                duration,
                url,
                path,
                conversion_type,
                recorded_at
            ).collectLatest {
                _addSoundRecordMsg.value = it
            }
        }
    }

    /**
     * 删除录音文件
     */
    fun deleteRecord(requestBody: RequestBody) {
        loadingLaunch {
            // The caller builds the request body, and it is forwarded as is. deleteRecord and
            // mergeRecord each report only a Boolean.
            soundRecordRepository.deleteRecord(requestBody).collectLatest {
                _deleteRecord.value = it
            }
        }
    }

    /**
     * 合并录音文件
     */
    fun mergeRecord(requestBody: RequestBody) {
        loadingLaunch {
            soundRecordRepository.mergeRecord(requestBody).collectLatest {
                _mergeRecord.value = it
            }
        }
    }

    /**
     * 重命名录音文件
     */
    fun renameRecord(trackId: String, title: String, timestamp: String?) {
        loadingLaunch {
            // timestamp may be null and is passed through to the repository without a default.
            soundRecordRepository.renameRecord(trackId, title, timestamp).collectLatest {
                _renameRecord.value = it
            }
        }
    }

    /**
     * 提交音转文
     */
    fun submitTask(audioUrl: String) {
        loadingLaunch {
            val videoTextResult =
                soundRecordRepository.submitTask(audioUrl)
            // Each id emitted by the flow replaces the value in taskId.
            videoTextResult.collectLatest {
                _taskId.value = it
            }
        }
    }

    /**
     * 获取音转文
     */
    fun queryTask(taskId: String) {
        loadingLaunch {
            val videoTextResult =
                soundRecordRepository.queryTask(taskId)
            videoTextResult.collectLatest {
                _textResult.value = it
            }
        }
    }

    /**
     * 获取本地音频文件列表
     */
    fun getLocalMediaList(page: Int, pageSize: Int, localMedias: List<LocalMedia>) {
        // This follows the same rule as the cloud list: the page is recorded before loading. The
        // supplied localMedias are handed to the repository together with page and pageSize.
        paramLocalMediaPage = page
        loadingLaunch {
            val localMediaList =
                soundRecordRepository.getLocalMediaList(page, pageSize, localMedias)
            // Only the latest emitted list is kept. Combining successive pages is not done here.
            localMediaList.collectLatest {
                _localMediaList.value = it
            }
        }
    }

}
