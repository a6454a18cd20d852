/*
 * Loads the list of whine types from the injected repository inside loadingLaunch and publishes
 * each emitted list through LiveData. The screen observes whineTypeList and calls
 * loadWhineTypeList to start a load.
 */
package cn.torrivex.sound_recorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cn.torrivex.sound_recorder.base.vm.BaseVm
import cn.torrivex.sound_recorder.data.WhineType
import cn.torrivex.sound_recorder.data.repository.WhineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class WhineViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val whineTypeRepository: WhineRepository
) : BaseVm() {

    private val _whineTypeList = MutableLiveData<List<WhineType>>()
    val whineTypeList: LiveData<List<WhineType>>
        get() = _whineTypeList

    //问题类型第几页
    val paramWhineTypePage = 1

    fun loadWhineTypeList() {
        loadingLaunch {
            // collectLatest drops work on an older emission once a newer list arrives, and each
            // list fully replaces the previous value.
            whineTypeRepository.getWhineTypeList().collectLatest {
                _whineTypeList.value = it
            }
        }
    }

}
