/*
 * Binds price plan rows into item_price. Each PriceItem fills the title, price, remarks, original
 * price and label, and the original price is struck through. The row background follows the
 * selection flag, and a counter shared across binds gives the first few bound labels their own
 * background.
 */
package cn.torrivex.sound_recorder.ui.mine.adapter

import android.graphics.Paint
import android.widget.TextView
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.PriceItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PriceAdapter : BaseQuickAdapter<PriceItem, BaseViewHolder>(R.layout.item_price), LoadMoreModule {
    /**
     * Counts convert calls rather than list indices. It rises by one on every bind, and while it
     * is below three it picks the label background from bgs.
     */
    var position = 0
    //背景旗子
    private val bgs = arrayOf(
        R.drawable.shape_vip_top_bg1,
        R.drawable.shape_vip_top_bg2,
        R.drawable.shape_vip_top_bg3,
    )
    override
    fun convert(holder: BaseViewHolder, item: PriceItem) {
        holder.setText(R.id.tv_title,item.title)
        holder.setText(R.id.tv_price,item.price)
        holder.setText(R.id.tv_remarks,item.remarks)
        holder.setText(R.id.tv_original_price,item.originalPrice)
        holder.setText(R.id.tv_top_description,item.label)
        //划掉原价
        holder.getView<TextView>(R.id.tv_original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        //设置选中状态
        holder.setBackgroundResource(R.id.linear_price,if (item.isSelect == 1) R.drawable.shape_price_bg2 else R.drawable.shape_price_bg1)
        if (position < 3){
            holder.setBackgroundResource(R.id.tv_top_description,bgs[position])
        }
        position ++
    }
    }
