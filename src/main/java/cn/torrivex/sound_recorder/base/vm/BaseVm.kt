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
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class BaseVm : ViewModel() {

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = _loadState

    val toastLiveData = MutableLiveData<String>()

    /**
     * Runs block on the main thread in viewModelScope. loadState goes to Loading, then to Success,
     * or to Error when block throws; the error's message also goes to toastLiveData. A request
     * refused in block (collectResult's onFailure) ends in Error with what onFailure put into
     * toastLiveData, so the screen's LoadingObserver shows it.
     */
    fun loadingLaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Refusal()) {
        // Refusal is in this coroutine's context, so collectResult called within block finds it.
        _loadState.value = LoadState.Loading
        try {
            block()
            // The !! holds as Refusal is added at launch; a message left by onFailure turns a
            // normal end into Error.
            _loadState.value = coroutineContext[Refusal]!!.msg?.let { LoadState.Error(it) } ?: LoadState.Success
        } catch (e: CancellationException) {
            // Rethrown, so a cleared view model does not report Error.
            throw e
        } catch (e: Throwable) {
            _loadState.value = LoadState.Error(e.message)
            toastLiveData.value = e.message
        }
    }

    /**
     * loadState is untouched and exceptions are not caught here.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * collectLatest with handlers: each value goes to onSuccess, and an error from the flow goes
     * to onFailure, after which loadingLaunch reports the request as refused. A handler left unset
     * does nothing: without onFailure the error stays silent.
     */
    protected suspend fun <T> Flow<T>.collectResult(block: ResultHandler<T>.() -> Unit) {
        val handler = ResultHandler<T>().apply(block)
        try {
            // A newer value cancels an onSuccess still running, so not every value is fully
            // handled.
            collectLatest { handler.onSuccess(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handler.onFailure?.let {
                it(e)
                // Outside loadingLaunch there is no Refusal and nothing is recorded; the message
                // is whatever toastLiveData holds after onFailure.
                coroutineContext[Refusal]?.msg = toastLiveData.value
            }
        }
    }

    class ResultHandler<T> {
        var onSuccess: suspend (T) -> Unit = {}
        var onFailure: (suspend (Throwable) -> Unit)? = null
    }
}

/** Holds the message of a request refused inside loadingLaunch. */
private class Refusal(var msg: String? = null) : AbstractCoroutineContextElement(Refusal) {
    companion object Key : CoroutineContext.Key<Refusal>
}

/**
 * Each loadingLaunch sets Loading, then one Success or Error.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    class Error(val msg: String?) : LoadState()
}
