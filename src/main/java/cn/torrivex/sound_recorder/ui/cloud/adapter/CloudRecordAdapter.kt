/*
 * Binds cloud recording entries to a list with two row kinds, record rows and date header rows,
 * picked by each item's itemType against the constants registered in init. Record rows show a
 * formatted timestamp, duration, size, format and download state. In manage mode they also show a
 * check icon driven by selectedKeys. updateCurrentRecording, selectAll and cancelSelectAll change
 * the selection or the current id, then ask for the affected rows to be bound again so that
 * convert reads the new state.
 */
package cn.torrivex.sound_recorder.ui.cloud.adapter

import android.graphics.Color
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.commons.extensions.formatSize
import com.example.commons.extensions.getFormattedDuration
import java.text.SimpleDateFormat

class CloudRecordAdapter :
    BaseMultiItemQuickAdapter<CloudSoundRecord, BaseViewHolder>(null), LoadMoreModule {

    companion object {
        /**
         * These values must match the itemType carried by CloudSoundRecord.
         */
        private const val SOUND_RECORD_LIST_TYPE = 0
        private const val SOUND_RECORD_DATE_TYPE = 1
    }

    /**
     * Switches convert between plain display and showing the check icon, and switches
     * updateCurrentRecording between toggling selection and moving the current id.
     */
    var isManage = false
    /**
     * Id last passed to updateCurrentRecording outside manage mode; it starts at 0.
     */
    var currRecordingId = 0
    /**
     * Ids of checked record rows; being a set, adding an id twice has no effect, and insertion
     * order is kept.
     */
    var selectedKeys = LinkedHashSet<Int>()

    /**
     * Each type maps to one layout; an item whose itemType is neither value has no layout
     * registered here.
     */
    init {
        addItemType(SOUND_RECORD_LIST_TYPE, R.layout.item_record_list)
        addItemType(SOUND_RECORD_DATE_TYPE, R.layout.item_sound_record_date_list)
    }

    override fun convert(holder: BaseViewHolder, item: CloudSoundRecord) {
        when (holder.itemViewType) {
            SOUND_RECORD_LIST_TYPE -> {
                holder.setText(R.id.tv_item_record_name, item.title)
                // The text after "ss.SSS" has no pattern letters, so it is matched as plain
                // characters and is not read as a zone offset; a null recordedAt falls back to a
                // fixed default, and any other mismatch makes parse throw.
                val recordedAtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+08:00")
                val date = recordedAtFormat.parse(item.recordedAt ?: "2023-01-01T12:00:00.000+08:00")
                val shownFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
                holder.setText(R.id.tv_item_create_date, shownFormat.format(date))
                // A duration that already holds ":" is shown unchanged; otherwise it is read as an
                // integer and formatted, so null becomes 0 and non-numeric text without ":" throws
                // from toInt.
                holder.setText(
                    R.id.tv_item_duration,
                    (if ((item.duration ?: "0").contains(":"))
                        item.duration
                    else
                        (item.duration ?: "0").toInt().getFormattedDuration())
                )
                // A null size counts as 0, and the chosen byte count is formatted for display.
                holder.setText(
                    R.id.tv_item_size,
                    (if (item.sizeString.isNullOrEmpty()) {
                        // 没有 sizeString 时 size 需乘以 1000 换算
                        (item.size ?: "0").toInt() * 1000
                    } else {
                        (item.size ?: "0").toInt()
                    }).formatSize()
                )
                holder.setText(R.id.tv_item_format, item.fileFormat)
                holder.setImageResource(
                    R.id.iv_item_backup_state,
                    if (item.downloadState) R.drawable.ic_item_download_true else R.drawable.ic_item_download_false
                )
                holder.setText(
                    R.id.tv_item_backup_state,
                    if (item.downloadState) "已下载" else "未下载"
                )
                holder.setTextColor(
                    R.id.tv_item_backup_state,
                    Color.parseColor("#000000")
                )
                // The check icon is set only in manage mode, and its image shows whether
                // selectedKeys holds this row's id.
                if (isManage) {
                    holder.setVisible(R.id.iv_is_check, true)
                    holder.setImageResource(
                        R.id.iv_is_check,
                        if (selectedKeys.contains(item.id)) R.drawable.ic_del_check_true else R.drawable.ic_del_check_false
                    )
                }
            }

            SOUND_RECORD_DATE_TYPE -> {
                holder.setText(R.id.tv_record_list_date, item.listDate)
            }
        }
    }

    /**
     * In manage mode this toggles the id in selectedKeys and rebinds its row. Otherwise it moves
     * currRecordingId and rebinds both the old row and the new one; for example, with current 3
     * and newId 7, the rows of 3 and 7 are refreshed and the current id becomes 7.
     */
    fun updateCurrentRecording(newId: Int) {
        if (isManage) {
            if (selectedKeys.contains(newId)) {
                selectedKeys.remove(newId)
            } else {
                selectedKeys.add(newId)
            }
            val index = data.indexOfFirst { it.id == newId }
            notifyItemChanged(index)
        } else {
            if (newId == currRecordingId) {
                return
            }
            // The old row's index is looked up before currRecordingId is overwritten, because the
            // lookup needs the old id.
            val currIndex = data.indexOfFirst { it.id == currRecordingId }
            currRecordingId = newId
            notifyItemChanged(currIndex)
            val newIndex = data.indexOfFirst { it.id == newId }
            notifyItemChanged(newIndex)
        }
    }

    /**
     * Only record rows are added, so date headers never enter selectedKeys; the whole list is then
     * rebound so every check icon updates.
     */
    fun selectAll() {
        data.filter { it.itemType == SOUND_RECORD_LIST_TYPE }.forEach {
            selectedKeys.add(it.id)
        }
        notifyDataSetChanged()
    }

    /**
     * The clear runs once for each record row. selectedKeys ends up empty when data holds any
     * record row and is left as it was when there is none.
     */
    fun cancelSelectAll() {
        data.filter { it.itemType == SOUND_RECORD_LIST_TYPE }.forEach {
            selectedKeys.clear()
        }
        notifyDataSetChanged()
    }
}
