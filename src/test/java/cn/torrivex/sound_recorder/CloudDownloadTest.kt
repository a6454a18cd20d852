package cn.torrivex.sound_recorder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.extensions.config
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CloudDownloadTest : AppTest() {

    /** A tall screen, so that every row is laid out. */
    @Test
    @Config(qualifiers = "h1500dp")
    fun selectedCloudRecordingsDownloadIntoTheChosenFolderAndAtMostThreeAtOnce() {
        login(userViewModel())
        listOf("Alpha", "Beta", "Gamma", "Delta").forEachIndexed { i, title ->
            val file = File.createTempFile("memo", ".m4a").apply { writeBytes(ByteArray(3000 + i) { 7 }) }
            val vm = soundRecordViewModel()
            vm.uploadRecordingFile(file.path, title, "${file.length()}", "3", "m4a", "171470160000$i", "2024-05-03 10:00:0$i")
            await(vm.uploadResult)
        }
        val chosen = File(RuntimeEnvironment.getApplication().config.saveRootRecordingsFolder, "Cloud").apply { mkdirs() }
        val activity = startMain()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.calendar
        idle()
        activity.findViewById<View>(R.id.linear_cloud).performClick()
        waitFor { activity.findViewById<View>(R.id.linear_manage_download) != null }
        val list = activity.findViewById<RecyclerView>(R.id.record_rv)
        @Suppress("UNCHECKED_CAST")
        val rows = { (list.adapter as BaseQuickAdapter<CloudSoundRecord, *>).data.withIndex().filter { it.value.itemType == 0 } }
        waitFor({ rows() }) { rows().size == 4 }
        val download = { activity.findViewById<View>(R.id.linear_manage_download).performClick(); idle() }
        val click = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); idle() }

        download()
        assertEquals("请选择所需下载的录音", ShadowToast.getTextOfLatestToast())
        rows().forEach { click(it.index) }
        download()
        assertEquals("一次至多可下载3条", ShadowToast.getTextOfLatestToast())
        rows().takeLast(2).forEach { click(it.index) }
        download()
        val folders = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.folder_rv)
        (0 until folders.childCount).map { folders.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_item_folder_name)?.text == "Cloud" }.performClick()
        waitFor({ chosen.list()?.toList() }) { ShadowToast.getTextOfLatestToast() == "下载成功" }
        assertEquals(rows().take(2).map { "${it.value.title}.m4a" }.toSet(), chosen.list()!!.toSet())
    }
}
