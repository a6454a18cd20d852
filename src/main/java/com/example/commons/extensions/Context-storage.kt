package com.example.commons.extensions

import android.content.Context
import android.os.Environment
import com.example.commons.helpers.isRPlus
import com.example.commons.models.FileDirItem
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

// The original library reaches Android 11+'s restricted folders (Android/data, Android/obb) and
// USB (OTG) drives through granted document trees (SAF). No tree is ever granted here: the app's
// own folders are plain files reachable with java.io.File and the media store, and the SAF dialogs
// of BaseSimpleActivity report "not needed". So the SAF and OTG members below do their work with
// java.io.File.

fun Context.getInternalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

fun Context.getDoesFilePathExist(path: String) = File(path).exists()

fun Context.getIsPathDirectory(path: String) = File(path).isDirectory

/** Whether path is in a folder that Android 11+ opens only through SAF (Android/data, Android/obb). */
fun Context.isRestrictedSAFOnlyRoot(path: String) = isRPlus() &&
    listOf("Android/data/", "Android/obb/").any { "$path/".startsWith("${getInternalStoragePath()}/$it") }

/** No OTG drive is ever registered (that needs a granted document tree), so no path is on one. */
fun Context.isPathOnOTG(path: String) = false

/** The items of a restricted folder, as far as java.io.File can list them; folder sizes are summed. */
fun Context.getAndroidSAFFileItems(path: String, shouldShowHidden: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    callback(listItems(path, shouldShowHidden, true))

/**
 * getProperFileSize is passed through here, while the SAF variant always sums folder sizes.
 */
fun Context.getOTGItems(path: String, shouldShowHidden: Boolean, getProperFileSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    callback(listItems(path, shouldShowHidden, getProperFileSize))

/**
 * Hidden means a name starting with '.'. An unreadable or missing folder lists as empty.
 */
private fun Context.listItems(path: String, showHidden: Boolean, getProperFileSize: Boolean) =
    File(path).listFiles().orEmpty().filter { showHidden || !it.name.startsWith('.') }.mapTo(ArrayList()) {
        // Summing walks the whole tree, so a large folder costs time; without it a folder gets
        // File.length().
        val size = if (getProperFileSize && it.isDirectory) it.walk().filter { f -> f.isFile }.sumOf { f -> f.length() } else it.length()
        // Counts direct entries only, with hidden ones included per showHidden; files get 0.
        val children = if (it.isDirectory) it.getDirectChildrenCount(this, showHidden) else 0
        FileDirItem(it.absolutePath, it.name, it.isDirectory, children, size, it.lastModified())
    }

/** Opens the file for reading; throws like FileInputStream when it can't. */
fun Context.getFileInputStreamSync(path: String): InputStream? = FileInputStream(File(path))

/**
 * Renames a file. The original renames the document in a granted SAF tree; here (no tree, see
 * above) it renames with java.io.File, or through the media store when File may not.
 */
fun Context.renameDocumentSdk30(oldPath: String, newPath: String) =
    moveOnDisk(oldPath, newPath) || renameInMediaStore(oldPath, newPath)
