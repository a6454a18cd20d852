/*
 * Builds recordings for the files tab and checks what its screens do with them. recording() writes
 * a one-second ffmpeg sine file under the save root, backdates it, and registers a duration with
 * ShadowMediaPlayer, so playback lasts as long as the test asks. openFiles starts MainActivity on
 * the tab whose id is R.id.calendar. The tests then tap through AppTest's helpers and check the
 * adapter's titles, toasts, the player position and the files on disk. They cover the folder
 * sheet, the player bar, single-row actions and the batch manage screen.
 */
package cn.torrivex.sound_recorder

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.ui.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * Read from the app's config on each use, so files land where the app looks.
 */
val root: String get() = RuntimeEnvironment.getApplication().config.saveRootRecordingsFolder

/** An ffmpeg recording in [folder], [age] minutes old, that Robolectric's MediaPlayer plays for [ms]. */
fun recording(name: String, folder: String = "默认", age: Int = 0, ms: Int = 60_000) = File(root, "$folder/$name.m4a").also {
    it.parentFile!!.mkdirs()
    // The file always holds one second of sine; the length playback reports comes from the media
    // info registered below.
    ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine", "-t", "1", it.path).inheritIO().start().waitFor()
    // Backdating sets the list order: age 2 is 120,000 ms older than now, so it sorts below age 1.
    it.setLastModified(System.currentTimeMillis() - age * 60_000L)
    // MediaInfo(ms, 0): the player reports ms as the duration and prepares without delay for this
    // path.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(ms, 0))
}

/** MainActivity on the file tab. */
fun AppTest.openFiles(): MainActivity = startMain().run { tab(R.id.calendar) }

/** Lets [ms] pass on the main looper, as playback does. */
fun forward(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Moves a seek bar by the user's hand (one key step: a twentieth of its length). */
fun SeekBar.step() = onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

fun MainActivity.position() = findViewById<TextView>(R.id.tv_current_progress).text.toString()

/**
 * Throws unless the row's view holder is bound, so the row must be laid out.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** The stream of the share sheet the activity opened last. */
fun MainActivity.shared(): Intent = shadowOf(this).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!

/** The recordings tab, its folders, its player bar and its row operations; the batch manage screen. */
@RunWith(RobolectricTestRunner::class)
class FileTabTest : AppTest() {
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.record_rv)

    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.titles() = (list().adapter as BaseQuickAdapter<Recording, *>).data.map { it.title }

    /**
     * Types into the name dialog and confirms; both new folders and renames use it.
     */
    private fun name(text: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_rename).setText(text)
        tapInDialog(R.id.btn_agree)
    }

    /**
     * Opens the folder sheet and returns its list once its rows are loaded.
     */
    private fun MainActivity.folders() = this.click(R.id.tv_folder).let { sheet() }

    @Test
    fun theListShowsTheCurrentFolderNewestFirstWithSearchAndPullToRefresh() {
        recording("old", age = 2)
        recording("new", age = 1)
        recording("other", folder = "Work")
        val activity = openFiles()
        // Only the current folder shows, newest first; other in Work is left out.
        assertEquals(listOf("new", "old"), activity.titles())
        val search = activity.findViewById<EditText>(R.id.et_search)
        // The search ignores case: "OL" finds old.
        search.setText("OL")
        assertEquals(listOf("old"), activity.titles())
        search.setText("")
        // Added after the list loaded, so it shows only after the refresh below.
        recording("newest")
        // A pull reaches the listener when its spinner's animation ends in a drawn frame, and Robolectric draws none.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Runs the reload the refresh listener queued.
        idle()
        assertEquals(listOf("newest", "new", "old"), activity.titles())
    }

    @Test
    fun aNewFolderNeedsAFreeNonEmptyName() {
        recording("a")
        val activity = openFiles()
        activity.folders()
        tapInDialog(R.id.btn_dialog_folder_add)
        name("")
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        // The existing default folder's name is refused as taken.
        name("默认")
        assertEquals("名称已被使用", ShadowToast.getTextOfLatestToast())
        name("Notes")
        assertTrue(File(root, "Notes").isDirectory)
    }

    @Test
    fun foldersAreSwitchedRenamedAndDeleted() {
        recording("a")
        recording("b", folder = "Work")
        File(root, "Notes").mkdirs()
        val activity = openFiles()
        tap(activity.folders().folder("Work"))
        assertEquals("Work", activity.findViewById<TextView>(R.id.tv_folder).text)
        assertEquals(listOf("b"), activity.titles())

        // Edit mode first, then the row's edit button renames Notes.
        activity.folders().let { tapInDialog(R.id.btn_dialog_folder_edit); tap(it.folder("Notes").findViewById(R.id.frame_edit)) }
        name("Ideas")
        assertTrue(File(root, "Ideas").isDirectory && !File(root, "Notes").exists())

        // Deleting another folder keeps the one chosen.
        activity.folders().let { tapInDialog(R.id.btn_dialog_folder_edit); tap(it.folder("Ideas").findViewById(R.id.frame_delete)) }
        tapInDialog(R.id.btn_agree)
        waitFor { !File(root, "Ideas").exists() }
        // After Ideas is gone, a pause and another idle let any late update of the label land
        // before the check.
        Thread.sleep(200)
        idle()
        assertEquals("Work", activity.findViewById<TextView>(R.id.tv_folder).text)

        activity.folders().let { tapInDialog(R.id.btn_dialog_folder_edit); tap(it.folder("Work").findViewById(R.id.frame_delete)) }
        tapInDialog(R.id.btn_agree)
        // Deleting the chosen folder falls back to the default one, which holds only a.
        waitFor { !File(root, "Work").exists() && activity.findViewById<TextView>(R.id.tv_folder).text == "默认" }
        assertEquals(listOf("a"), activity.titles())
    }

    @Test
    fun thePlayerBarPlaysPausesSeeksAndLoops() {
        recording("memo")
        val activity = openFiles()
        tap(activity.list().row(0))
        forward(2000)
        // Two seconds of playback show as 00:02.
        assertEquals("00:02", activity.position())
        activity.click(R.id.iv_player_pause)
        forward(2000)
        // Paused, time passing leaves the position where it was.
        assertEquals("00:02", activity.position())
        activity.findViewById<SeekBar>(R.id.player_seek).step()
        forward(500)
        // One key step is a twentieth of 60 s, 3 s: 2 s + 3 s shows 00:05 while still paused.
        assertEquals("00:05", activity.position())
        activity.click(R.id.frame_loop)
        activity.click(R.id.iv_player_pause)
        forward(61_000)
        // Resumed at 5 s with loop on, 61 s runs past the 60 s end and wraps to about 6 s.
        assertTrue(activity.position(), activity.position().startsWith("00:0")) // played on from the start, not stopped at 01:00
    }

    private fun MainActivity.rowAction(id: Int) {
        // The first tap selects the row; the row is fetched again for the action, as it may have
        // been rebound.
        tap(list().row(0))
        tap(list().row(0).findViewById(id))
    }

    @Test
    fun shareSendsTheRecording() {
        val file = recording("memo")
        val activity = openFiles()
        activity.rowAction(R.id.frame_item_share)
        val uri = activity.shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared uri reads back the file's exact bytes.
        assertEquals(file.readBytes().toList(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().toList() })
    }

    @Test
    fun convertToMp3AddsAnMp3Copy() {
        recording("memo")
        val activity = openFiles()
        activity.rowAction(R.id.frame_item_edit)
        tapInDialog(R.id.btn_dialog_convert)
        tapInDialog(R.id.tv_format_mp3)
        waitFor({ activity.titles() }) { activity.titles().size == 2 }
        val mp3 = File(root, "默认").listFiles()!!.single { it.extension == "mp3" }
        assertTrue(mp3.name.startsWith("memo_"))
        // The copy is a real MP3, starting with an ID3 tag, named from memo with a suffix.
        assertEquals("ID3", String(mp3.readBytes().copyOf(3)))
    }

    @Test
    fun deleteAsksFirst() {
        val file = recording("memo")
        val activity = openFiles()
        activity.rowAction(R.id.frame_item_edit)
        tapInDialog(R.id.btn_dialog_delete)
        // The confirmation dialog is open, and nothing is deleted yet.
        assertTrue(file.exists())
        tapInDialog(R.id.btn_agree)
        waitFor { activity.titles().isEmpty() }
        assertFalse(file.exists())
    }

    /** The batch manage screen, from the add bubble, with [rows] ticked. */
    private fun MainActivity.manage(vararg rows: Int): MainActivity {
        this.click(R.id.frame_add)
        tapInDialog(R.id.btn_top_manage)
        // Waits for the navigation and the loaded list before ticking rows by adapter position.
        waitFor { at() == R.id.recordBatchManageFragment && titles().isNotEmpty() }
        rows.forEach { tap(list().row(it)) }
        return this
    }

    @Test
    fun batchDeleteRemovesTheTickedAfterTheConfirmation() {
        val files = (1..3).map { recording("r$it", age = it) }
        val activity = openFiles().manage(0, 2)
        activity.click(R.id.linear_manage_delete)
        tapInDialog(R.id.btn_agree)
        // r1 is newest, so rows 0 and 2 are r1 and r3; only r2 stays.
        waitFor({ activity.titles() }) { activity.titles() == listOf("r2") }
        assertEquals(listOf(false, true, false), files.map { it.exists() })
    }

    @Test
    fun batchShareSendsTheTicked() {
        (1..3).forEach { recording("r$it", age = it) }
        val activity = openFiles().manage(0, 1)
        activity.click(R.id.linear_manage_drive)
        val sent = activity.shared()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        // Two ticked rows go out as one send with two streams.
        assertEquals(2, sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun batchMoveTakesAtMostThree() {
        (1..4).forEach { recording("r$it", age = it) }
        File(root, "Work").mkdirs()
        val activity = openFiles().manage()
        activity.click(R.id.tv_sub_title)
        activity.click(R.id.linear_manage_move)
        // After tv_sub_title more than three rows are ticked, so move refuses with the cap toast.
        assertEquals("一次最多移动3条录音", ShadowToast.getTextOfLatestToast())
        // Unticking row 0 (r1, the newest) leaves three to move, so r1 stays behind.
        tap(activity.list().row(0))
        activity.click(R.id.linear_manage_move)
        tap(sheet().folder("Work"))
        waitFor { File(root, "Work").list()!!.size == 3 }
        assertEquals(listOf("r1.m4a"), File(root, "默认").list()!!.toList())
    }

    @Test
    fun backupAsksAGuestToLogInAndUploadsForAUser() {
        val files = (1..2).map { recording("r$it", age = it) }
        val guest = openFiles().manage(0)
        guest.click(R.id.linear_manage_upload)
        // A guest is sent to the login screen instead of uploading.
        assertEquals(R.id.loginFragment, guest.at())

        login(userViewModel())
        val user = openFiles().manage(0, 1)
        user.click(R.id.linear_manage_upload)
        // Each uploaded row's backup state changes once the upload is done.
        waitFor { (0..1).all { user.list().row(it).findViewById<TextView>(R.id.tv_item_backup_state).text == "已上传" } }
        val cloud = await(soundRecordViewModel().apply { getCloudRecordList(1, "", listOf()) }.cloudSoundRecordList)
        // The server's copies, fetched by their urls, hold the same bytes as the local files.
        assertEquals(files.map { it.readBytes().toList() }.toSet(), cloud.mapNotNull { it.url }.map { URL(it).readBytes().toList() }.toSet())
    }
}
