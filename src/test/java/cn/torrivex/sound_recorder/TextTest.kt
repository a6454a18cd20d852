/*
 * Tests speech to text with real audio. espeak-ng writes a spoken WAV on first use in each test.
 * It reaches the app either muxed by ffmpeg into an MP4 indexed as a device video, or as the file
 * named by the sound_recorder.microphone system property; both tools must be on the PATH. Before
 * each test, permissions are granted, a user is logged in and made VIP on the server, and the main
 * screen is started. click() taps in the showing dialog, or else the activity, then idles. share()
 * follows the chooser intent to the shared stream and reads it back. The property is cleared after
 * every test.
 */
package cn.torrivex.sound_recorder

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.ui.MainActivity
import java.io.File
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Speech to text for a VIP user: from a video's sound, and real-time push to talk; copy and share as .txt and .docx. */
@RunWith(RobolectricTestRunner::class)
class TextTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored view, so each read looks up the EditText on whichever screen
     * is current.
     */
    private val result get() = activity.findViewById<EditText>(R.id.et_result)

    @Before
    fun vipUser() {
        // Granting these up front keeps permission requests out of both flows.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        login(userViewModel())
        server.makeVip("13800000001")
        activity = startMain()
    }

    private fun click(id: Int) {
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id) ?: activity.findViewById<View>(id)).performClick()
        idle()
    }

    /** A spoken clip, as espeak-ng says it. */
    private val speech by lazy {
        File.createTempFile("speech", ".wav").also {
            // waitFor() ensures the WAV is fully written before the path is used; -s 130 sets the
            // speaking rate to 130 words per minute.
            ProcessBuilder("espeak-ng", "-s", "130", "-w", it.path, "the weather is nice today").start().waitFor()
        }
    }

    @After
    fun unplugMicrophone() { System.clearProperty("sound_recorder.microphone") }

    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text

    /** Shares the text as [item] (.txt or Word) and returns what the shared file holds. */
    private fun share(item: Int): String {
        click(R.id.iv_top_share)
        click(item)
        // The share starts a chooser whose EXTRA_INTENT holds the actual send intent.
        // nextStartedActivity consumes it from the queue, so each share() reads only its own
        // intent.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        return app.contentResolver.openInputStream(uri)!!.use {
            // A .docx is parsed with Apache POI and its paragraphs joined with ", "
            // (joinToString's default), so a single paragraph compares equal to the plain text. A
            // .txt is trimmed of surrounding whitespace.
            if (uri.path!!.endsWith(".docx")) XWPFDocument(it).paragraphs.joinToString { p -> p.text } else it.reader().readText().trim()
        }
    }

    @Test
    fun theWordsOfAVideoAreRecognizedCopiedAndShared() {
        val video = File(Environment.getExternalStorageDirectory(), "Movies/talk.mp4").apply { parentFile!!.mkdirs() }
        // Pairs a 3 s, 64x48 generated test pattern with the speech as audio. -shortest ends the
        // file with the shorter stream, and -y overwrites any file left by an earlier run.
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=64x48:d=3", "-i", speech.path,
            "-shortest", video.path).inheritIO().start().waitFor()
        indexAsScanner(video, "video/mp4", 3000)
        click(R.id.linear_video_to_txt)
        // The video list fills asynchronously, so the test waits for the first row's view holder
        // before clicking it.
        waitFor { activity.findViewById<RecyclerView>(R.id.video_rv)?.findViewHolderForAdapterPosition(0) != null }
        activity.findViewById<RecyclerView>(R.id.video_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        click(R.id.btn_extract)
        waitFor({ result.text }) { result.text.contains("weather") }
        val words = result.text.toString()

        click(R.id.btn_copy_txt)
        // The clipboard and both shared files must match the recognized text exactly.
        assertEquals(words, clipboard())
        assertEquals(words, share(R.id.linear_share_txt))
        assertEquals(words, share(R.id.linear_share_word))
    }

    @Test
    fun realTimeSpeechWritesWhatTheMicrophoneHearsRefusesAnEmptyCopyAndSharesTypedText() {
        // Set before the screen opens so the first press has a sound to hear.
        System.setProperty("sound_recorder.microphone", speech.path)
        click(R.id.linear_real_to_txt)
        waitFor { activity.findViewById<View>(R.id.linear_speech) != null }
        val talk = activity.findViewById<View>(R.id.linear_speech)
        // A press is a down then an up at (1, 1) with the same event time, draining the looper
        // after each so the app handles both.
        fun press() {
            val now = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                talk.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
                idle()
            }
        }
        // Counts occurrences rather than checking contains, so a second recognition appended to
        // the text shows as 2.
        fun heard() = Regex("weather").findAll(result.text).count()
        press()
        waitFor({ result.text }) { heard() == 1 }
        // A press that hears nothing adds nothing; the next one adds what it hears to the text.
        System.clearProperty("sound_recorder.microphone")
        press()
        // With no microphone file nothing is heard. The fixed 500 ms sleep gives any late result
        // time to arrive before the count is checked.
        Thread.sleep(500)
        idle()
        assertEquals(1, heard())
        System.setProperty("sound_recorder.microphone", speech.path)
        press()
        waitFor({ result.text }) { heard() == 2 }
        // An empty field must be refused: a toast appears and the clipboard stays empty. This
        // relies on nothing having been copied earlier in this test.
        result.setText("")
        click(R.id.iv_top_copy)
        assertEquals("暂无可用文本", ShadowToast.getTextOfLatestToast())
        assertTrue(clipboard().isNullOrEmpty())

        // Typed text is shared as it stands, so sharing reads the field's current content, not
        // only recognized results.
        result.setText("Meeting notes")
        assertEquals("Meeting notes", share(R.id.linear_share_txt))
        assertEquals("Meeting notes", share(R.id.linear_share_word))
    }
}
