/*
 * Loads per-day recording counts for a month by collecting the repository's flow in a coroutine
 * started by loadingLaunch and publishing each emitted MonthlyCount through LiveData for
 * observers.
 */
package cn.torrivex.sound_recorder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cn.torrivex.sound_recorder.base.vm.BaseVm
import cn.torrivex.sound_recorder.data.MonthlyCount
import cn.torrivex.sound_recorder.data.repository.CalendarRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class CalendarViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val calendarRepository: CalendarRepository
) : BaseVm() {

    private val _monthlyCount = MutableLiveData<MonthlyCount>()
    val monthlyCount: LiveData<MonthlyCount> = _monthlyCount

    fun getMonthlyCount(month: String) {
        loadingLaunch({
            // collectLatest keeps the collection open, so later repository emissions keep updating
            // monthlyCount after the first result.
            calendarRepository.getDailyCount(month).collectLatest {
                _monthlyCount.value = it
            }
        })
    }
}
