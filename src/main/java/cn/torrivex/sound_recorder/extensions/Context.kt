package cn.torrivex.sound_recorder.extensions

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.provider.MediaStore
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.helpers.Config
import com.example.commons.extensions.getInternalStoragePath
import java.io.File

private val audioExtensions = setOf("m4a", "mp3", "aac", "wav", "ogg", "opus", "amr", "flac", "3gp")

val Context.config: Config get() = Config(applicationContext ?: this)

/** The same settings as config; its JVM name differs because config's getter is getConfig. */
@JvmName("configOf")
fun Context.getConfig(): Config = config

/**
 * The recordings under the root recordings folder: the audio files directly inside each of its sub
 * folders, read with java.io.File (what the app writes there is all that is listed, whether or not
 * MediaStore has indexed it yet). path and absolutePath are both the file's path; timestamp is its
 * last-modified time in ms, duration in seconds, size in bytes, format its extension.
 *
 * id is the file's MediaStore audio id when MediaStore has a row for it, so that
 * getAudioFileContentUri(id) reaches the file. Otherwise it is a negative number made from the
 * path: stable across calls (selections are kept by id) and never the id of a real MediaStore row.
 */
fun Context.getAllRecordings(): ArrayList<Recording> {
    val root = config.saveRootRecordingsFolder
    val mediaStoreIds = HashMap<String, Int>()
    try {
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA),
            "${MediaStore.Audio.Media.DATA} LIKE ?", arrayOf("$root/%"), null
        )?.use {
            while (it.moveToNext()) it.getString(1)?.let { path -> mediaStoreIds[path] = it.getInt(0) }
        }
    } catch (ignored: Exception) {
    }

    val recordings = ArrayList<Recording>()
    File(root).listFiles()?.filter { it.isDirectory }?.forEach { folder ->
        folder.listFiles()?.filter {
            it.isFile && !it.name.startsWith(".") && it.extension.lowercase() in audioExtensions
        }?.forEach {
            val path = it.absolutePath
            recordings.add(
                Recording(
                    id = mediaStoreIds[path] ?: (-(path.hashCode() and Int.MAX_VALUE) - 1),
                    title = it.nameWithoutExtension,
                    path = path,
                    absolutePath = path,
                    timestamp = it.lastModified(),
                    duration = getDurationSeconds(path),
                    size = it.length().toInt(),
                    format = it.extension
                )
            )
        }
    }
    return recordings
}

private fun getDurationSeconds(path: String): Int {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000).toInt()
    } catch (e: Exception) {
        0
    } finally {
        retriever.release()
    }
}

/**
 * The path of the default sub folder.
 */
fun Context.getDefaultRecordingsFolder(): String =
    "${getDefaultRecordingsRootFolder(this)}/${getDefaultRecordingsSubFolder()}"

/**
 * The MediaStore RELATIVE_PATH of the sub folder with this name, e.g. "Music/<app name>/默认".
 */
fun Context.getDefaultRecordingsRelativePath(folder: String): String =
    "${getRecordingsRootRelativePath()}/$folder"

/**
 * The root folder of all recordings sub folders, on shared storage under Music.
 */
fun getDefaultRecordingsRootFolder(context: Context): String =
    "${context.getInternalStoragePath()}/${context.getRecordingsRootRelativePath()}"

/**
 * The name of the sub folder recordings go to until another is chosen.
 */
fun Context.getDefaultRecordingsSubFolder(): String = "默认"

private fun Context.getRecordingsRootRelativePath() = "${Environment.DIRECTORY_MUSIC}/${getString(R.string.app_name)}"
