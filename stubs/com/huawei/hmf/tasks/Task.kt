// Replaces Huawei's HMF tasks (com.huawei.hmf.tasks). Plain stand-in, not the vendor's code: a
// Task here is already complete when made (it succeeded with a result or failed with an
// exception); listeners added to it are called once, posted to the main looper.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<TResult> { fun onSuccess(result: TResult) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

class Task<TResult> private constructor(private val value: TResult?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    /** The result of a successful task; a failed one has none and throws. */
    val result: TResult
        get() {
            if (exception != null) throw IllegalStateException("the task failed", exception)
            @Suppress("UNCHECKED_CAST") return value as TResult
        }

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> = apply {
        if (exception == null) main.post { @Suppress("UNCHECKED_CAST") listener.onSuccess(value as TResult) }
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> = apply {
        val e = exception
        if (e != null) main.post { listener.onFailure(e) }
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        fun <T> succeeded(result: T): Task<T> = Task(result, null)
        fun <T> failed(e: Exception): Task<T> = Task(null, e)
    }
}
