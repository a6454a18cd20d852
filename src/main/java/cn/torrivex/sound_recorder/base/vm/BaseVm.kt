package cn.torrivex.sound_recorder.base.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseVm : ViewModel() {

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = _loadState

    val toastLiveData = MutableLiveData<String>()

    /**
     * Runs block on the main thread in viewModelScope. loadState goes to Loading, then to Success,
     * or to Error when block throws; the error's message also goes to toastLiveData.
     */
    fun loadingLaunch(block: suspend CoroutineScope.() -> Unit): Job = launch {
        _loadState.value = LoadState.Loading
        try {
            block()
            _loadState.value = LoadState.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            _loadState.value = LoadState.Error(e.message)
            toastLiveData.value = e.message
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * collectLatest with handlers: each value goes to onSuccess, and an error from the flow goes
     * to onFailure instead of on to loadingLaunch. A handler left unset does nothing.
     */
    protected suspend fun <T> Flow<T>.collectResult(block: ResultHandler<T>.() -> Unit) {
        val handler = ResultHandler<T>().apply(block)
        try {
            collectLatest { handler.onSuccess(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handler.onFailure(e)
        }
    }

    class ResultHandler<T> {
        var onSuccess: suspend (T) -> Unit = {}
        var onFailure: suspend (Throwable) -> Unit = {}
    }
}

sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    class Error(val msg: String?) : LoadState()
}
