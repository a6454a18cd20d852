/*
 * Handles a rename result. If the recording is backed up, the new name goes to the view model with
 * its cloudId as a string. Otherwise the message is shown and the list is reloaded. code is not
 * read.
 */
package cn.torrivex.sound_recorder.ui.file

import cn.torrivex.sound_recorder.data.Recording
import com.example.commons.extensions.toast

class RenameRecordingCallback(
    private val recording: Recording,
    private val fragment: FileFragment
) : (Int, String, String) -> Unit {
    override fun invoke(code: Int, message: String, newName: String) {
        if (recording.backup) {
            fragment.soundRecordViewModel.renameRecord(
                "${recording.cloudId}",
                newName,
                null
            )
        } else {
            fragment.requireActivity().toast(message)
            fragment.refreshRecordings()
        }
    }
}
