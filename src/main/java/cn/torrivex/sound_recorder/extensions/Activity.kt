package cn.torrivex.sound_recorder.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.helpers.getAudioFileContentUri
import com.example.commons.activities.BaseSimpleActivity
import java.io.File

/**
 * Creates the folder and its missing parents; the callback hears whether the folder is there.
 */
fun BaseSimpleActivity.createFolder(path: String, callback: (Boolean) -> Unit) {
    val folder = File(path)
    callback(folder.isDirectory || folder.mkdirs())
}

/**
 * Deletes the recordings' files and their MediaStore rows (recordings with a MediaStore id). The
 * callback, on the calling thread, hears true when every file is gone.
 */
fun BaseSimpleActivity.deleteRecordings(recordings: ArrayList<Recording>, callback: (Boolean) -> Unit) {
    var success = true
    recordings.forEach {
        if (it.id > 0) {
            try {
                contentResolver.delete(getAudioFileContentUri(it.id), null, null)
            } catch (ignored: Exception) {
            }
        }
        val file = File(it.absolutePath)
        if (file.exists() && !file.delete()) success = false
    }
    callback(success)
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    currentFocus?.clearFocus()
}
