/*
 * Wraps fragment.deleteMediaStoreRecordings as a no-argument callback that can be handed to other
 * code.
 */
package cn.torrivex.sound_recorder.ui.file

class DeleteRecordingsAction(private val fragment: FileFragment) : () -> Unit {
    override fun invoke() {
        fragment.deleteMediaStoreRecordings()
    }
}
