package cn.torrivex.sound_recorder.util

import androidx.fragment.app.Fragment
import cn.torrivex.sound_recorder.extensions.config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new file for a recording: [0] its path in the current recordings folder, which is created if
 * missing, and [1] its name, "录音_" and the date-time, e.g. 录音_2024_05_01_09_30_15. The file
 * takes the configured extension. type names the kind of file; 1, a microphone recording, is the
 * only kind there is.
 */
fun getRecordFilePath(fragment: Fragment, @Suppress("UNUSED_PARAMETER") type: Int): Array<String> {
    val config = fragment.requireContext().config
    val folder = File(config.saveRecordingsFolder).apply { mkdirs() }
    // Names go down to the second, so two files made in the same second get the same name and
    // path.
    val name = "录音_" + SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
    // [1] is the bare name, without folder or extension.
    return arrayOf(File(folder, "$name.${config.extension}").absolutePath, name)
}
