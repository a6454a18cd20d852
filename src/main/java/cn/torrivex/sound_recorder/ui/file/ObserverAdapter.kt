/*
 * Adapts a plain function into a LiveData Observer by forwarding each changed value to it.
 */
package cn.torrivex.sound_recorder.ui.file

import androidx.lifecycle.Observer

private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
