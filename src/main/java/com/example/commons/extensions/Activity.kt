package com.example.commons.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import cn.pelveno.commons.R
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import com.example.commons.models.FileDirItem
import java.io.File

/**
 * Focus comes first, since the input method is shown for the focused view; SHOW_IMPLICIT is only a
 * request the system may decline.
 */
fun Activity.showKeyboard(et: EditText) {
    et.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Offers the files to other apps through the system chooser. Paths may be file paths, shared
 * through the FileProvider "<applicationId>.provider", or content:// URIs, shared as they are.
 */
fun Activity.sharePathsIntent(paths: List<String>, applicationId: String) {
    // A path FileProvider can't map throws, and one such path cancels the whole share with a toast
    // instead of sharing the rest.
    val uris = try {
        paths.map {
            if (it.startsWith("content://")) Uri.parse(it)
            else FileProvider.getUriForFile(this, "$applicationId.provider", File(it.removePrefix("file://")))
        }
    } catch (e: Exception) {
        return showErrorToast(e)
    }
    // An empty list shares nothing and opens no chooser.
    if (uris.isEmpty()) return
    // The type comes from the extension first, then from the content resolver; an unknown type
    // stays "". distinct() leaves one entry when all files share a type.
    val types = paths.zip(uris) { path, uri -> path.getMimeType().ifEmpty { runCatching { contentResolver.getType(uri) }.getOrNull() ?: "" } }.distinct()
    val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
    intent.type = when {
        types.size == 1 && types[0].isNotEmpty() -> types[0]
        types.map { it.substringBefore('/') }.distinct().let { it.size == 1 && it[0].isNotEmpty() } -> "${types[0].substringBefore('/')}/*"
        else -> "*/*"
    }
    // Receivers read the content URIs only through this grant.
    startChooser(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}

fun Activity.shareTextIntent(text: String) =
    startChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))

/**
 * A chooser with no title; a failure to start it becomes a toast rather than an exception.
 */
private fun Activity.startChooser(intent: Intent) = try {
    startActivity(Intent.createChooser(intent, null))
} catch (e: Exception) {
    showErrorToast(e)
}

/**
 * Renames (or moves) a file or folder with java.io.File; a file that File may not rename is renamed
 * through the media store on Android 11+. The media store is updated, a failure is shown as a toast
 * (unless renaming several files), and the callback gets the outcome and the new path on the UI
 * thread.
 */
fun BaseSimpleActivity.renameFile(
    oldPath: String, newPath: String, isRenamingMultipleFiles: Boolean,
    callback: ((success: Boolean, newPath: String) -> Unit)? = null
) {
    // The media store is tried only after java.io.File refused, only on Android 11+ and only for
    // files; folders rely on moveOnDisk alone.
    val success = moveOnDisk(oldPath, newPath) || isRPlus() && File(oldPath).isFile && renameInMediaStore(oldPath, newPath)
    // No toast is shown per file when several are renamed.
    if (!success && !isRenamingMultipleFiles) toast(R.string.unknown_error_occurred)
    // The rename runs on the calling thread; only the callback moves to the UI thread.
    runOnUiThread { callback?.invoke(success, newPath) }
}

/**
 * Deletes a folder on a background thread: with deleteMediaOnly only the audio, video and image
 * files directly inside it (and the folder if that empties it), otherwise everything in it and the
 * folder itself. Their media-store rows go too. The callback gets, on the UI thread, whether
 * everything meant to go is gone.
 */
fun BaseSimpleActivity.deleteFolder(folder: FileDirItem, deleteMediaOnly: Boolean, callback: ((wasSuccess: Boolean) -> Unit)? = null) {
    ensureBackgroundThread {
        val dir = File(folder.path)
        val success = if (deleteMediaOnly) {
            // Only files directly in the folder are considered; subfolders and their contents
            // stay.
            val media = dir.listFiles().orEmpty().filter { it.isFile && it.path.isMediaFile() }
            // map rather than all(), so every file is tried even after one fails; only files
            // actually deleted lose their rows.
            val deleted = media.map { file -> file.delete().also { if (it) deleteFromMediaStore(file.absolutePath) } }
            // A null listing (folder gone or unreadable) leaves the folder where it is.
            if (dir.listFiles()?.isEmpty() == true && dir.delete()) deleteFromMediaStore(dir.absolutePath)
            deleted.all { it }
        } else {
            // The rows are dropped even when the recursive delete stopped partway.
            dir.deleteRecursively().also { deleteFromMediaStore(dir.absolutePath) }
        }
        runOnUiThread { callback?.invoke(success) }
    }
}
