/*
 * Shows sound records in one list that mixes record rows and date header rows. The layout for each
 * row is chosen by the item's view type. Record rows show the title, the size in kb and a
 * delete-mark icon, while date rows show only the list date.
 */
package cn.torrivex.sound_recorder.ui.record.adapter

import android.graphics.Color

import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.SoundRecord

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SoundRecordAdapter : BaseMultiItemQuickAdapter<SoundRecord, BaseViewHolder>(), LoadMoreModule {

    companion object {
        private const val SOUND_RECORD_LIST_TYPE = 0 //录音列表
        private const val SOUND_RECORD_DATE_TYPE = 1 //录音列表日期
    }

    init {
        addItemType(SOUND_RECORD_LIST_TYPE, R.layout.item_sound_record_list)
        addItemType(SOUND_RECORD_DATE_TYPE, R.layout.item_sound_record_date_list)
    }

    override fun convert(holder: BaseViewHolder, item: SoundRecord) {
        when (holder.itemViewType) {
            SOUND_RECORD_LIST_TYPE -> {
                // The delete icon shows only when isDelete is 1; any other value hides it.
                holder.setGone(R.id.iv_is_del, item.isDelete != 1)
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_size, "${item.size}kb")
                // A checked item (isCheck == 1) gets a warm highlight and the checked icon; every
                // other value gets the plain background and the unchecked icon.
                val bgColor = if (item.isCheck == 1) {
                    "#FFF6D9"
                } else {
                    "#FBFCFF"
                }
                holder.setBackgroundColor(R.id.linear_item_bg, Color.parseColor(bgColor))
                holder.setImageResource(
                    R.id.iv_is_del,
                    if (item.isCheck == 1) R.drawable.ic_del_check_true else R.drawable.ic_del_check_false
                )

            }

            SOUND_RECORD_DATE_TYPE -> {
                holder.setText(R.id.tv_record_list_date, item.listDate)
            }
        }
    }
}
