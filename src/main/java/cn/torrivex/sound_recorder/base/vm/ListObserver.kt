package cn.torrivex.sound_recorder.base.vm

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.torrivex.sound_recorder.widget.CustomLoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Fills a load-more adapter from a paged list once a request ends: page 1 replaces the list, a
 * later page is appended, and an empty page ends loading more. srcPage reads the page the view
 * model last asked for, srcCurrentPage hands it to the screen, dataSetObservable reads the list.
 */
class ListObserver<T>(
    private val context: Context,
    private val refreshLay: SwipeRefreshLayout? = null,
    private val srcPage: () -> Int,
    private val srcCurrentPage: (Int) -> Unit,
    private val dataSetObservable: () -> List<T>?,
    private val adapter: BaseQuickAdapter<T, *>,
    private val dialog: CustomLoadingDialog? = null,
    private val loadingTxt: String = "加载中..."
) : Observer<LoadState> {

    // The list last put into the adapter; other requests of the same view model end with the
    // same list, which must not be appended twice.
    private var shownList: List<T>? = null

    override fun onChanged(value: LoadState) {
        if (value is LoadState.Loading) {
            dialog?.setMessage(loadingTxt)
            // With a null dialog both checks are false, so nothing is shown or dismissed.
            if (dialog?.isShowing == false) dialog.show()
            return
        }
        if (dialog?.isShowing == true) dialog.dismiss()
        refreshLay?.isRefreshing = false
        if (value is LoadState.Error) {
            // The list stays as is; load-more is marked failed.
            adapter.loadMoreModule.loadMoreFail()
            if (value.msg != null) Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
            return
        }
        val list = dataSetObservable() ?: return
        // Identity, not equality: the same list is skipped, but a new equal list is still shown.
        if (list === shownList) return
        shownList = list
        val page = srcPage()
        srcCurrentPage(page)
        // Page 1 replaces the list, any other page appends.
        if (page == 1) adapter.setList(list) else adapter.addData(list)
        // An empty page ends load-more, even page 1; otherwise more can be loaded.
        if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }
}
