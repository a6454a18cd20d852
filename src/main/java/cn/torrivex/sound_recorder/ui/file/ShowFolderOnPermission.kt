/*
 * Permission callback that opens the folder bottom dialog only when granted; denial does nothing.
 */
package cn.torrivex.sound_recorder.ui.file

class ShowFolderOnPermission(private val fragment: FileFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.showFolderBottomDialog()
        }
    }
}
