/*
 * Checks cloud uploads through SoundRecordViewModel against the test server, along with the
 * capacity and monthly counts in the user and calendar view models. upload writes a 5000-byte temp
 * file, uploads it under the fixed stamp and requires code 200. Listing, search, rename and delete
 * then run in order on that one track. await reads each result, with a predicate wherever an
 * earlier value of the same LiveData must be skipped.
 */
package cn.torrivex.sound_recorder

import cn.torrivex.sound_recorder.data.CloudSoundRecord
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundRecordViewModelTest : AppTest() {
    /**
     * The stamp is passed both as the upload's stamp and as the filter in the first listing.
     */
    private val stamp = "1714701600000"

    private fun upload(title: String) = soundRecordViewModel().also {
        val file = File.createTempFile("memo", ".m4a").apply { writeBytes(ByteArray(5000) { 7 }) }
        it.uploadRecordingFile(file.path, title, "5", "3", "m4a", stamp, "2024-05-03 10:00:00")
        assertEquals(200, await(it.uploadResult).code)
    }

    /**
     * Entries without a title are dropped, so only real tracks are compared.
     */
    private fun tracks(list: List<CloudSoundRecord>) = list.filter { it.title != null }

    @Test
    fun uploadedTrackIsListedSearchedRenamedAndDeleted() {
        login(userViewModel())
        val vm = upload("Morning memo")
        // This asks for page 1 with no keyword, filtered to the stamp.
        vm.getCloudRecordList(1, "", listOf(stamp))
        val track = tracks(await(vm.cloudSoundRecordList)).single()
        assertEquals("Morning memo", track.title)
        assertTrue(track.downloadState)

        // A keyword that matches nothing yields no tracks, and the predicate skips the previous
        // list.
        vm.getCloudRecordList(1, "Evening", emptyList())
        assertTrue(tracks(await(vm.cloudSoundRecordList) { tracks(it).isEmpty() }).isEmpty())

        // After the rename, the full list shows the new title and the keyword search finds exactly
        // one track.
        vm.renameRecord(track.id.toString(), "Evening memo", null)
        assertTrue(await(vm.renameRecord))
        vm.getCloudAllRecordList()
        assertEquals(listOf("Evening memo"), await(vm.allSoundRecordList).map { it.title })
        vm.getCloudRecordList(1, "Evening", emptyList())
        await(vm.cloudSoundRecordList) { tracks(it).size == 1 }

        // Delete takes a JSON body holding the list of ids.
        vm.deleteRecord("""{"ids":[${track.id}]}""".toRequestBody("application/json".toMediaType()))
        assertTrue(await(vm.deleteRecord))
        vm.getCloudRecordList(1, "", emptyList())
        await(vm.cloudSoundRecordList) { tracks(it).isEmpty() }
    }

    @Test
    fun capacityAndMonthlyCountsFollowTheUploads() {
        val users = userViewModel()
        login(users)
        users.getCloudCapacity()
        val before = await(users.cloudCapacityResult)
        // leftPercent is exactly 1.0 before any upload.
        assertEquals(1.0, before.leftPercent, 0.0)

        upload("Morning memo")
        users.getCloudCapacity()
        // The identity check skips the earlier capacity value that is still held.
        val after = await(users.cloudCapacityResult) { it !== before }
        assertTrue(after.usedCapacity != before.usedCapacity)

        val calendar = calendarViewModel()
        // The month key has no zero padding, while the per-day keys in the result are zero padded.
        calendar.getMonthlyCount("2024-5")
        val count = await(calendar.monthlyCount)
        assertEquals(1, count.sumCount)
        assertEquals(1, count.result.single().get("2024-05-03").asInt)
    }
}
