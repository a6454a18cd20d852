/*
 * Binds each WhineType to one item_whine_type row by setting its image and title; load-more
 * support comes from LoadMoreModule.
 */
package cn.torrivex.sound_recorder.ui.record.adapter

import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.WhineType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WhineTypeAdapter : BaseQuickAdapter<WhineType,BaseViewHolder>(R.layout.item_whine_type), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WhineType) {
        // item.image is passed straight in as a drawable resource id.
        holder.setImageResource(R.id.iv_image,item.image)
        holder.setText(R.id.tv_title,item.title)
    }
}
