/*
 * Drives the cloud screen against the test server, which is reached from the tab whose id is
 * R.id.calendar. openCloud logs in, uploads one temp file per title through SoundRecordViewModel,
 * then starts MainActivity and opens the cloud list, waiting until its manage bar exists. rows()
 * reads the list adapter's data with positions, so taps through row() land on the right view
 * holder. The tests check search, delete (on screen and on the server), the three-download cap,
 * the chosen target folder, and a download whose server file is gone.
 */
package cn.torrivex.sound_recorder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.wxapi.WXPayEntryActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cloud screen, reached from the File tab by a signed-in user; a tall screen, so that every row is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class CloudTest : AppTest() {
    private lateinit var activity: MainActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.record_rv)

    /**
     * Keeps only rows of item type 0, each with its index in the adapter's data, which is the
     * position list.row needs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows() = (list.adapter as BaseQuickAdapter<CloudSoundRecord, *>).data.withIndex().filter { it.value.itemType == 0 }


    private fun openCloud(titles: List<String>) {
        login(userViewModel())
        titles.forEachIndexed { i, title ->
            val file = File.createTempFile("memo", ".m4a").apply { writeBytes(ByteArray(3000 + i) { 7 }) }
            val vm = soundRecordViewModel()
            // Each title gets its own size and time: title i is 3000 + i bytes stamped
            // 1714701600000 + i, so the second title is 3001 bytes.
            vm.uploadRecordingFile(file.path, title, "${file.length()}", "3", "m4a", "${1714701600000 + i}", "2024-05-03 10:00:00")
            // Waiting on each result means every upload is stored on the server before the screen
            // first loads.
            await(vm.uploadResult)
        }
        activity = startMain()
        activity.tab(R.id.calendar)
        activity.findViewById<View>(R.id.linear_cloud).performClick()
        // The download button of the manage bar exists only once the cloud screen is shown.
        waitFor { activity.findViewById<View>(R.id.linear_manage_download) != null }
    }

    @Test
    fun capacityPagesSearchDeleteAndExpand() {
        openCloud((1..11).map { "Memo $it" })
        waitFor({ rows().size }) { rows().size == 11 }
        assertTrue(activity.findViewById<TextView>(R.id.tv_capacity).text.endsWith("/100MB"))

        activity.findViewById<EditText>(R.id.et_search).setText("Memo 11")
        waitFor({ rows() }) { rows().map { it.value.title } == listOf("Memo 11") }

        activity.click(R.id.linear_manage_delete)
        // With nothing ticked, delete only shows a toast and opens no dialog.
        assertEquals("请选择所需删除的录音", ShadowToast.getTextOfLatestToast())
        tap(list.row(rows().single().index))
        activity.click(R.id.linear_manage_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "删除成功" }
        waitFor({ rows() }) { rows().isEmpty() }
        // A fresh view model asks the server itself: 11 uploads less the one deleted leaves 10.
        val vm = soundRecordViewModel()
        vm.getCloudAllRecordList()
        assertEquals(10, await(vm.allSoundRecordList).size)

        activity.click(R.id.btn_expand)
        // Robolectric records the started intent without running it, so only its target is
        // checked.
        assertEquals(WXPayEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun selectedCloudRecordingsDownloadIntoTheChosenFolderAndAtMostThreeAtOnce() {
        val chosen = File(RuntimeEnvironment.getApplication().config.saveRootRecordingsFolder, "Cloud").apply { mkdirs() }
        openCloud(listOf("Alpha", "Beta", "Gamma", "Delta"))
        waitFor({ rows() }) { rows().size == 4 }
        activity.click(R.id.linear_manage_download)
        assertEquals("请选择所需下载的录音", ShadowToast.getTextOfLatestToast())
        rows().forEach { tap(list.row(it.index)) }
        activity.click(R.id.linear_manage_download)
        // Four ticked is over the cap of three, so nothing downloads; unticking the last two
        // leaves the first two.
        assertEquals("一次至多可下载3条", ShadowToast.getTextOfLatestToast())
        rows().takeLast(2).forEach { tap(list.row(it.index)) }
        val picked = rows().take(2).map { "${it.value.title}.m4a" }.toSet()
        activity.click(R.id.linear_manage_download)
        tap(sheet().folder("Cloud"))
        waitFor({ chosen.list()?.toList() }) { ShadowToast.getTextOfLatestToast() == "下载成功" }
        assertEquals(picked, chosen.list()!!.toSet())

        // A download that fails, its file gone from the server, is reported; the other one lands.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.linear_cloud).performClick()
        waitFor({ rows() }) { rows().size == 4 }
        // Four rows less the two picked leave exactly the two that the destructuring needs.
        val (kept, gone) = rows().filter { "${it.value.title}.m4a" !in picked }
        // Both are ticked while the list still shows gone, and only then is it deleted on the
        // server, so its download fails after the screen offered it.
        listOf(kept, gone).forEach { tap(list.row(it.index)) }
        val vm = soundRecordViewModel()
        vm.deleteRecord("""{"ids": [${gone.value.id}] }""".toRequestBody("application/json".toMediaType()))
        await(vm.deleteRecord)
        activity.click(R.id.linear_manage_download)
        tap(sheet().folder("Cloud"))
        // Toasts were reset before reopening, so this toast comes from the second round.
        waitFor({ chosen.list()?.toList() }) { ShadowToast.getTextOfLatestToast() == "下载成功" }
        assertEquals(picked + "${kept.value.title}.m4a", chosen.list()!!.toSet())
    }
}
