package cn.torrivex.sound_recorder.base.vm

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.torrivex.sound_recorder.widget.CustomLoadingDialog

/**
 * Shows the dialog while a request loads and hides it, or ends the swipe refresh, when the request
 * ends; an error's message is shown as a toast.
 */
class LoadingObserver(
    private val context: Context,
    private val dialog: CustomLoadingDialog? = null,
    private val loadingText: String = "加载中...",
    private val swipeRefreshLayout: SwipeRefreshLayout? = null
) : Observer<LoadState> {

    override fun onChanged(value: LoadState) {
        if (value is LoadState.Loading) {
            dialog?.setMessage(loadingText)
            // A null dialog shows nothing.
            if (dialog?.isShowing == false) dialog.show()
            return
        }
        if (dialog?.isShowing == true) dialog.dismiss()
        swipeRefreshLayout?.isRefreshing = false
        // Success, and an Error without a message, end silently.
        if (value is LoadState.Error && value.msg != null) {
            Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
