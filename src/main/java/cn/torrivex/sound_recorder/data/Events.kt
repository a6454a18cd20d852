/*
 * Groups small event payload classes with no behaviour, each holding at most one read-only value.
 */
package cn.torrivex.sound_recorder.data

import android.net.Uri

class Events {
    class RecordingAmplitude(val amplitude: Int)

    class RecordingDuration(val duration: Int)

    class RecordingStatus(val status: Int)

    class RecordingToPlayer(val recordingName: String)

    /**
     * Classes without fields carry no data, so the event type alone is the signal.
     */
    class RecordingPlayStop

    class RecordingTrashUpdated

    class RecordingSaved(val uri: Uri)

    class RecordingCompleted

    class ToLogin

    class UserChanged
}
