package cn.torrivex.sound_recorder.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block on the IO dispatcher.
 */
fun CoroutineScope.launchIO(block: suspend () -> Unit): Job = launch(Dispatchers.IO) { block() }

/**
 * Runs block on the main thread.
 */
fun CoroutineScope.launchUI(block: suspend () -> Unit): Job = launch(Dispatchers.Main) { block() }
