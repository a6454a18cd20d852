/*
 * Exercises MainActivity's recorder and file handling on the real recordings folder from config
 * and on the MediaStore audio table. The record extension drives one full record, pause, resume
 * and save cycle, and audioRows counts MediaStore rows. deviceMedia makes real media files with
 * ffmpeg and indexes them as a scanner would, so the import and video-to-audio screens have
 * something to list. Permissions for audio, video and images are granted before every test. ffmpeg
 * and ffprobe must be installed on the host for the tests that shell out to them.
 */
package cn.torrivex.sound_recorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.ui.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Recordings made, saved, discarded, renamed and imported through MainActivity, on the device's storage. */
@RunWith(RobolectricTestRunner::class)
class RecordingsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both are getters, so the folder path follows the current application's config on each
     * access.
     */
    private val folder get() = File(app.config.saveRecordingsFolder)

    @Before
    fun grant() = shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
    )

    /** Home → record → start, 3 s, pause, 2 s, resume, 2 s, save: 5 s recorded. */
    private fun MainActivity.record() {
        // The first click opens recordFragment; the loop's three clicks then start, pause and
        // resume.
        click(R.id.linear_record)
        assertEquals(R.id.recordFragment, at())
        // Only the first 3 s and the last 2 s run while recording; the middle 2 s is paused, so 3
        // + 2 = 5 s is recorded.
        for (seconds in listOf(3L, 2, 2)) {
            click(R.id.linear_record)
            // idleFor moves the main looper's clock forward, running timed callbacks without real
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        }
        click(R.id.linear_save)
    }

    /**
     * This counts the adapter's data rather than laid-out children, so rows off screen still
     * count.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data.size

    /**
     * All rows in the external audio table are counted, and use closes the cursor.
     */
    private fun audioRows() = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    /** A file ffmpeg makes on the device's storage, indexed as the device's media scanner would. */
    private fun deviceMedia(path: String, vararg input: String) = File(Environment.getExternalStorageDirectory(), path).also {
        it.parentFile!!.mkdirs()
        // -y overwrites an existing file, and -t 1 keeps one second of output; the media type for
        // indexing is chosen from the extension.
        ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y", *input, "-t", "1", it.path)).inheritIO().start().waitFor()
        indexAsScanner(it, if (path.endsWith(".mp4")) "video/mp4" else "audio/mpeg", 1000)
    }

    @Test
    fun aSavedRecordingLandsInTheFolderAndPlaysForTheTimeRecorded() {
        // The device's player reads the length of the file that the recorder wrote.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val file = folder.listFiles()!!.single().takeIf { source == DataSource.toDataSource(it.path) }
            // ffprobe prints the container duration in seconds as plain text.
            val seconds = file?.let { ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", it.path).start().inputStream.reader().readText() }
            // Seconds become milliseconds, so 5.02 becomes 5020; output that does not parse gives
            // null.
            seconds?.trim()?.toDoubleOrNull()?.let { ShadowMediaPlayer.MediaInfo((it * 1000).toInt(), 0) }
        }
        val activity = startMain()
        activity.record()
        val file = folder.listFiles()!!.single()
        // The name must be the prefix, a four-digit group and five two-digit groups joined by
        // underscores, ending in m4a.
        assertTrue(file.name, Regex("录音_\\d{4}(_\\d\\d){5}\\.m4a").matches(file.name))
        // Saving also inserts exactly one MediaStore row and opens the player.
        assertEquals(1, audioRows())
        assertEquals(R.id.playerFragment, activity.at())
        assertEquals(file.nameWithoutExtension, activity.findViewById<TextView>(R.id.tv_main_title).text)
        // The 5 s recorded shows as 00:05, using the length read by ffprobe.
        assertEquals("00:05", activity.findViewById<TextView>(R.id.tv_total_progress).text)
        // Back on the recorder, its new view shows one banner.
        activity.onBackPressedDispatcher.onBackPressed()
        // idle lets the back navigation finish before the checks.
        idle()
        assertEquals(R.id.recordFragment, activity.at())
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.frame_top_banner1).childCount)
    }

    @Test
    fun discardingAfterTheConfirmationLeavesNoFileAndNoRow() {
        val activity = startMain()
        // Two clicks open the recorder and start it, which already creates the file.
        repeat(2) { activity.click(R.id.linear_record) }
        assertEquals(1, folder.listFiles()!!.size)
        activity.click(R.id.linear_delete)
        tapInDialog(R.id.btn_agree)
        // After agreeing, both the file and its MediaStore row are gone.
        assertEquals(0, folder.listFiles()!!.size)
        assertEquals(0, audioRows())
    }

    @Test
    fun recordSoundActionHandsTheRecordingToTheCaller() {
        // Started with the record-sound action, the activity records on behalf of another app and
        // finishes with a result.
        val activity = startMain(Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION))
        activity.record()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val uri = shadowOf(activity).resultIntent.data!!
        // The result uri must resolve through MediaStore's DATA column to the saved file's path.
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        assertEquals(folder.listFiles()!!.single().path, path)
    }

    @Test
    fun renamingARecordingMovesItsFileAndAUsedNameIsRefused() {
        val activity = startMain()
        activity.record()
        val file = folder.listFiles()!!.single()
        // The shadow player is given a 1 s length for this file before the list uses it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // The first back leads from the player to the recorder, and the second leaves the
        // recorder.
        repeat(2) {
            @Suppress("DEPRECATION") activity.onBackPressed()
            idle()
        }
        activity.tab(R.id.calendar)
        val list = activity.findViewById<RecyclerView>(R.id.record_rv)
        list.getChildAt(0).performClick()
        idle()
        activity.click(R.id.frame_item_edit)
        tapInDialog(R.id.btn_dialog_rename)
        // Confirming the rename without editing is refused as a used name. The same dialog is then
        // edited and confirmed below.
        tapInDialog(R.id.btn_agree)
        assertEquals("名称已被使用", ShadowToast.getTextOfLatestToast())

        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_rename).setText("Interview")
        tapInDialog(R.id.btn_agree)
        // The rename moves the file: the new name exists, the old path is gone, and the list row
        // shows the new title.
        waitFor { File(folder, "Interview.m4a").exists() }
        assertTrue(!file.exists())
        waitFor { list.findViewById<TextView>(R.id.tv_item_record_name)?.text == "Interview" }
    }

    @Test
    fun importingDeviceAudioCopiesTheTickedFilesIntoTheFolder() {
        // Two one-second sine MP3s are placed in two different device folders.
        val songs = listOf("Download/a.mp3", "Music/b.mp3").map { deviceMedia(it, "-f", "lavfi", "-i", "sine") }
        val activity = startMain()
        activity.click(R.id.linear_lead)
        val list = activity.findViewById<RecyclerView>(R.id.record_rv)
        // The first lambda's value is shown if the wait fails.
        waitFor({ list.items() }) { list.items() == 2 }
        (0..1).forEach { list.getChildAt(it).performClick() }
        activity.click(R.id.btn_lead_record)
        waitFor({ folder.list()?.toList() }) { folder.list()?.size == 2 }
        // Names and sizes are compared as sets, so the order of copying does not matter.
        assertEquals(songs.map { it.name }.toSet(), folder.list()!!.toSet())
        assertEquals(songs.map { it.length() }.toSet(), folder.listFiles()!!.map { it.length() }.toSet())
    }

    @Test
    fun videoToAudioSavesTheExtractedAudioInTheFolder() {
        login(userViewModel())
        server.makeVip("13800000001")
        // The clip holds one second of test-pattern video and sine audio.
        deviceMedia("Movies/clip.mp4", "-f", "lavfi", "-i", "testsrc=s=64x48", "-f", "lavfi", "-i", "sine")
        val activity = startMain()
        activity.click(R.id.linear_video_to_audio)
        val grid = activity.findViewById<RecyclerView>(R.id.video_rv)
        waitFor({ grid.items() }) { grid.items() == 1 }
        grid.getChildAt(0).performClick()
        idle()
        activity.click(R.id.btn_extract)
        // The wait passes once any file with the extract prefix is non-empty; the rest of the name
        // is not checked.
        waitFor({ folder.list()?.toList() }) { folder.listFiles()?.any { it.name.startsWith("提取语音_") && it.length() > 0 } == true }
    }
}
