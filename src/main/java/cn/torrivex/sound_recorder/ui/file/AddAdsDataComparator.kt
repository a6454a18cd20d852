/*
 * Sorts recordings newest first; passing o2 before o1 reverses the timestamp order.
 */
package cn.torrivex.sound_recorder.ui.file

import cn.torrivex.sound_recorder.data.Recording

class AddAdsDataComparator() : Comparator<Recording> {
    override fun compare(o1: Recording, o2: Recording): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
