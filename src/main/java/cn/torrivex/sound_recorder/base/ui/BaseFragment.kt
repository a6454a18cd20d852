/*
 * Gives fragments a shared loading dialog and a permission helper. The code saved when permissions
 * are requested goes with the results that reach onRequestPermissionsResult, which hands them to
 * that helper. The dialog is closed when the fragment is destroyed.
 */
package cn.torrivex.sound_recorder.base.ui

import androidx.fragment.app.Fragment
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.widget.CustomLoadingDialog

abstract class BaseFragment : Fragment() {

    private var mRequestCode = 0

    protected val dialog: CustomLoadingDialog by lazy {
        CustomLoadingDialog(requireContext(), R.style.CustomDialog)
    }

    fun showLoading(msg: String) {
        // Returns early while the dialog is showing, so a second call leaves the first message in
        // place.
        if(dialog.isShowing) {
            return
        }
        dialog.setMessage(msg)
        dialog.show()
    }

    fun dismissLoading() {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private val mPermissionUtils: PermissionUtils by lazy {
        PermissionUtils()
    }

    protected fun requestPermissions(requestCode: Int, permission: Array<String>,
                                callback: PermissionUtils.OnPermissionListener?) {
        // Stored so the results are forwarded with this code instead of the one the system passes
        // back.
        mRequestCode = requestCode
        mPermissionUtils.requestPermissionsResult(this, mRequestCode, permission, callback)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将结果转发到权限申请
        mPermissionUtils.onRequestPermissionsResult(mRequestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()

        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
