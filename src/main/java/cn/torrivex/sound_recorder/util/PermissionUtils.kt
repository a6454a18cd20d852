package cn.torrivex.sound_recorder.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks a fragment's user for permissions and reports the outcome once: granted when every
 * permission asked for is held, denied otherwise. The fragment forwards its
 * onRequestPermissionsResult here.
 */
class PermissionUtils {
    /**
     * Only the latest request is kept. A new request before the earlier result replaces the code
     * and listener. That result then reaches the new listener if the codes match, and nobody if
     * they differ.
     */
    private var requestCode = 0
    private var listener: OnPermissionListener? = null

    /**
     * Permissions already held are not asked for again; when all are held the listener hears
     * granted at once, without a system dialog.
     */
    @Suppress("DEPRECATION")
    fun requestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>,
                                 listener: OnPermissionListener?) {
        // requireContext throws when the fragment is not attached, so call this only while it is.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener?.onPermissionGranted()
            return
        }
        this.requestCode = requestCode
        this.listener = listener
        // Only the missing permissions are asked for, so grantResults covers just those. All
        // granted there means every requested permission is held.
        fragment.requestPermissions(missing.toTypedArray(), requestCode)
    }

    /**
     * An empty result (the request was interrupted) counts as denied. The listener is dropped
     * after it is told, so a stray second result reaches nobody.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        val listener = this.listener ?: return
        this.listener = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener.onPermissionGranted()
        } else {
            listener.onPermissionDenied()
        }
    }

    interface OnPermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }
}
