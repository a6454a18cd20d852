package com.example.commons.activities

import androidx.appcompat.app.AppCompatActivity
import cn.pelveno.commons.R
import com.example.commons.extensions.deleteFromMediaStore
import com.example.commons.extensions.getDoesFilePathExist
import com.example.commons.extensions.isPhotoOrVideo
import com.example.commons.extensions.rescanPaths
import com.example.commons.extensions.toast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.models.FileDirItem
import java.io.File

/** Base of the app's activities: the launcher name and icons, and the file-operation helpers. */
abstract class BaseSimpleActivity : AppCompatActivity() {

    /** Material activities draw their own bars; the app draws them itself (StatusBarUtils). */
    var isMaterialActivity = false
        private set

    abstract fun getAppLauncherName(): String?

    abstract fun getAppIconIDs(): ArrayList<Int>?

    fun setMaterialActivity(materialActivity: Boolean) {
        isMaterialActivity = materialActivity
    }

    // The original asks the user to grant a SAF document tree for Android 11+'s restricted folders
    // (Android/data, Android/obb) and for SD/OTG storage. The app works in its own folders, which
    // java.io.File and the media store reach, so no grant is ever needed: these report "no dialog
    // shown" (false) and go straight on with callback(true).
    fun handleAndroidSAFDialog(path: String, callback: (success: Boolean) -> Unit): Boolean {
        callback(true)
        return false
    }

    fun handleSAFDialogSdk30(path: String, callback: (success: Boolean) -> Unit): Boolean {
        callback(true)
        return false
    }

    /**
     * Copies or moves the items into destination on a background thread, then calls back with the
     * destination on the UI thread; if any item fails, a toast says so instead. An item whose name
     * already exists there is left alone (the original asked the user). Copied folders leave out
     * hidden files unless copyHidden, and all but photos and videos if copyPhotoVideoOnly.
     */
    fun copyMoveFilesTo(
        fileDirItems: ArrayList<FileDirItem>, source: String, destination: String, isCopyOperation: Boolean,
        copyPhotoVideoOnly: Boolean, copyHidden: Boolean, callback: (destinationPath: String) -> Unit
    ) {
        // These checks toast and return on the calling thread before any work starts; callback is
        // then never called.
        if (source == destination) return toast(R.string.source_and_destination_same)
        if (!getDoesFilePathExist(destination)) return toast(R.string.invalid_destination)

        ensureBackgroundThread {
            val newPaths = ArrayList<String>()
            var failed = 0
            for (item in fileDirItems) {
                val (from, to) = File(item.path) to File(destination, item.name)
                // A skipped item counts neither as done nor as failed, so a run that skips every
                // item still calls back with the destination.
                if (to.exists()) continue
                val done = if (isCopyOperation) copy(from, to, copyPhotoVideoOnly, copyHidden)
                else from.renameTo(to) || copy(from, to, false, true) && from.deleteRecursively()
                if (!done) failed++ else newPaths += to.absolutePath
                // The media store entry is removed only for a finished move; a copy's source keeps
                // its entry.
                if (done && !isCopyOperation) deleteFromMediaStore(from.absolutePath)
            }
            // Only the new paths are rescanned, in one batch, even when some items failed.
            rescanPaths(newPaths)
            runOnUiThread { if (failed == 0) callback(destination) else toast(R.string.unknown_error_occurred) }
        }
    }

    /**
     * map copies every child before all checks the results, so one failure does not stop the rest.
     * A folder that cannot be listed copies as empty.
     */
    private fun copy(from: File, to: File, photoVideoOnly: Boolean, copyHidden: Boolean): Boolean = if (from.isDirectory) {
        (to.isDirectory || to.mkdirs()) && from.listFiles().orEmpty()
            .filter { (copyHidden || !it.name.startsWith('.')) && (it.isDirectory || !photoVideoOnly || it.path.isPhotoOrVideo()) }
            .map { copy(it, File(to, it.name), photoVideoOnly, copyHidden) }.all { it }
    } else {
        // copyTo does not overwrite, so an existing target file makes this false. Missing parent
        // folders are created.
        runCatching { from.copyTo(to) }.isSuccess
    }
}
