/*
 * Runs after a conversion succeeds: it registers the output file with MediaStore, dismisses the
 * loading view, reloads the list, shows a toast and posts a RecordingCompleted event.
 */
package cn.torrivex.sound_recorder.ui.file

import cn.torrivex.sound_recorder.data.Events
import com.example.commons.extensions.toast
import com.example.commons.helpers.isRPlus
import org.greenrobot.eventbus.EventBus

/**
 * 转换成功之后的回调，
 *
 * 1.MediaStore添加文件
 *
 */
class ConvertRecordingOnFinish(private val fragment: FileFragment, private val outPath: String) :
    () -> Unit {
    override fun invoke() {
        // isRPlus decides whether the new or the legacy MediaStore insert is used for outPath.
        if (isRPlus()) fragment.addFileInNewMediaStore(outPath) else fragment.addFileInLegacyMediaStore(
            outPath
        )
        // Dismissing loading and refreshing recordings touch views, so they are posted to the UI
        // thread.
        fragment.requireActivity().runOnUiThread {
            fragment.dismissLoading()
            fragment.refreshRecordings()
        }
        fragment.requireActivity().toast("转换成功")
        EventBus.getDefault().post(Events.RecordingCompleted())
    }

}
