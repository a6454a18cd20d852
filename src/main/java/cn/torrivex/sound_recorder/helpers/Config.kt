package cn.torrivex.sound_recorder.helpers

import android.content.Context
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsRootFolder
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsSubFolder

/**
 * The recorder's settings, kept in SharedPreferences. Recordings live in sub folders of one root
 * folder; the chosen sub folder is the one new recordings go to and the lists show.
 */
class Config(private val context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The root folder that holds every recordings sub folder. */
    val saveRootRecordingsFolder: String
        get() = getDefaultRecordingsRootFolder(context)

    /** The name (not the path) of the chosen sub folder. */
    var saveSubRecordingsFolder: String
        get() = prefs.getString(SAVE_SUB_RECORDINGS_FOLDER, null) ?: context.getDefaultRecordingsSubFolder()
        set(value) = prefs.edit().putString(SAVE_SUB_RECORDINGS_FOLDER, value).apply()

    /** The path of the chosen sub folder: root folder + "/" + sub folder. */
    val saveRecordingsFolder: String
        get() = "$saveRootRecordingsFolder/$saveSubRecordingsFolder"

    /** The file extension of new recordings, without the dot. */
    val extension: String
        get() = "m4a"

    companion object {
        private const val PREFS_NAME = "config"
        private const val SAVE_SUB_RECORDINGS_FOLDER = "save_sub_recordings_folder"
    }
}
