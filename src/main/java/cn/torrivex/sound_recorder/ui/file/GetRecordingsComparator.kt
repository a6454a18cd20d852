/*
 * Gives the same newest-first order as AddAdsDataComparator: the swapped arguments put later
 * timestamps first.
 */
package cn.torrivex.sound_recorder.ui.file

import cn.torrivex.sound_recorder.data.Recording

/**
 * 按时间戳倒序排列录音
 */
class GetRecordingsComparator : Comparator<Recording> {
    override fun compare(o1: Recording, o2: Recording): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
