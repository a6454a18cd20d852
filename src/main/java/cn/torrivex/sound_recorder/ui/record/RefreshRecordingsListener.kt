/*
 * Lets a caller request a reload of the recordings or the playback of one recording.
 */
package cn.torrivex.sound_recorder.ui.record

import cn.torrivex.sound_recorder.data.Recording

interface RefreshRecordingsListener {
    fun refreshRecordings()
    fun playRecording(recording: Recording,playOnPrepared:Boolean)
}
