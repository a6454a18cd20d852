@file:Suppress("DEPRECATION") // MediaColumns.DATA: the media store is looked up by file path

package com.example.commons.extensions

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.StringRes
import cn.pelveno.commons.R
import com.example.commons.helpers.isOnMainThread
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows a short toast; from any thread (it is posted to the main thread when needed). */
fun Context.toast(msg: String) {
    // applicationContext, so a toast posted for later holds no reference to the caller.
    val show = { Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show() }
    // Toasts must be shown from a looper thread, so other threads post to the main one.
    if (isOnMainThread()) show() else Handler(Looper.getMainLooper()).post(show)
}

fun Context.toast(@StringRes id: Int) = toast(getString(id))

/**
 * A null or blank message falls back to the generic error text.
 */
fun Context.showErrorToast(exception: Exception) =
    toast(exception.message?.takeIf { it.isNotBlank() } ?: getString(R.string.unknown_error_occurred))

/** The primary shared storage folder, e.g. /storage/emulated/0. */
val Context.internalStoragePath: String get() = getInternalStoragePath()

/** Now as "yyyy_MM_dd_HH_mm_ss", for file names. */
fun Context.getCurrentFormattedDateTime(): String =
    SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())

/** Last-modified times (ms) that the media store holds for the files directly inside folder, by path. */
fun Context.getFolderLastModifieds(folder: String): HashMap<String, Long> {
    val lastModifieds = HashMap<String, Long>()
    val columns = MediaStore.MediaColumns.DATA
    // The first pattern takes everything under folder, the second drops what is in a subfolder;
    // rows without a MIME type (such as folders) are left out.
    val selection = "$columns LIKE ? ESCAPE '\\' AND $columns NOT LIKE ? ESCAPE '\\' AND ${MediaStore.MediaColumns.MIME_TYPE} IS NOT NULL"
    // Escaped so '_' and '%' in folder names match literally: "my_rec" then matches only my_rec,
    // not myXrec.
    val like = folder.escapedForLike()
    // Any query failure gives an empty or partial map instead of an error.
    try {
        contentResolver.query(filesUri, arrayOf(columns, MediaStore.MediaColumns.DATE_MODIFIED), selection,
            arrayOf("$like/%", "$like/%/%"), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // DATE_MODIFIED is in seconds; 1700000000 becomes 1700000000000 ms.
                val modified = cursor.getLong(1) * 1000
                // 0 means no known time, so that file is left out of the map.
                if (modified != 0L) lastModifieds[cursor.getString(0)] = modified
            }
        }
    } catch (ignored: Exception) {
    }
    return lastModifieds
}

/**
 * The files table of the "external" volume, holding rows of every media type.
 */
internal val filesUri get() = MediaStore.Files.getContentUri("external")

/**
 * Backslashes go first, so the escapes added for '%' and '_' are not doubled.
 */
private fun String.escapedForLike() = replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")

/** Drops the media-store rows of path and of everything under it. */
internal fun Context.deleteFromMediaStore(path: String) {
    val data = MediaStore.MediaColumns.DATA
    try {
        // The exact match covers path itself, the LIKE pattern everything under it. Failures are
        // ignored.
        contentResolver.delete(filesUri, "$data = ? OR $data LIKE ? ESCAPE '\\'", arrayOf(path, "${path.escapedForLike()}/%"))
    } catch (ignored: Exception) {
    }
}

/** Has the media scanner (re)index the given files and everything inside the given folders. */
internal fun Context.rescanPaths(paths: List<String>) {
    // walk() includes the start path, so a file gives one entry and a folder gives itself and all
    // it holds.
    val all = paths.flatMap { path -> File(path).walk().map { it.absolutePath }.toList() }
    // With nothing to scan, no scanner connection is made.
    if (all.isNotEmpty()) MediaScannerConnection.scanFile(applicationContext, all.toTypedArray(), null, null)
}

/**
 * Renames or moves a file or folder with java.io.File, then brings the media store in line: the
 * old rows go, the new paths are scanned. A change of letter case only goes through a temporary
 * name, as shared storage does not tell such names apart.
 */
internal fun Context.moveOnDisk(oldPath: String, newPath: String): Boolean {
    val (oldFile, newFile) = File(oldPath) to File(newPath)
    // Example: rec.m4a to Rec.m4a is case-only; identical paths are not.
    val caseOnly = oldPath != newPath && oldPath.equals(newPath, true)
    val moved = if (caseOnly) {
        // The millisecond suffix keeps the temporary name from matching an existing file.
        val temp = File(oldFile.parent, "${oldFile.name}.${System.currentTimeMillis()}")
        // If the second step fails, the file goes back to its old name and the move counts as
        // failed.
        oldFile.renameTo(temp) && (temp.renameTo(newFile) || run { temp.renameTo(oldFile); false })
    } else {
        // An existing target is never overwritten.
        oldFile.exists() && !newFile.exists() && oldFile.renameTo(newFile)
    }
    if (moved) {
        // Old rows are dropped only when the path really changes; a case-only rename leaves them
        // to the rescan.
        if (!caseOnly) deleteFromMediaStore(oldPath)
        rescanPaths(listOf(newPath))
    }
    return moved
}

/**
 * Renames a file within its folder through the media store (Android 11+, where the media store
 * may rename what java.io.File may not). False when the media store has no row for it.
 */
internal fun Context.renameInMediaStore(oldPath: String, newPath: String): Boolean = try {
    // Null when the media store has no row for oldPath.
    val id = contentResolver.query(filesUri, arrayOf(MediaStore.MediaColumns._ID),
        "${MediaStore.MediaColumns.DATA} = ?", arrayOf(oldPath), null)?.use { if (it.moveToFirst()) it.getLong(0) else null }
    // Only the display name changes, so the file stays in its folder.
    val values = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, newPath.getFilenameFromPath()) }
    // A move to another folder is refused here, and the update must touch exactly one row.
    id != null && oldPath.getParentPath() == newPath.getParentPath() &&
        contentResolver.update(ContentUris.withAppendedId(filesUri, id), values, null, null) == 1
} catch (e: Exception) {
    // Any exception, e.g. a security exception for a row the app may not change, reads as not
    // renamed.
    false
}
