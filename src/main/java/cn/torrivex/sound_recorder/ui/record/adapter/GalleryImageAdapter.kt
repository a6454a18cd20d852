/*
 * Binds each LocalMedia item to one gallery cell by loading its thumbnail with Glide and showing
 * its duration as text. The LoadMoreModule interface lets the list request further pages as the
 * user scrolls.
 */
package cn.torrivex.sound_recorder.ui.record.adapter

import android.net.Uri
import android.widget.ImageView
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.util.MediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.commons.extensions.getFormattedDuration
import com.luck.picture.lib.entity.LocalMedia

class GalleryImageAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_gallery_image),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val img = holder.getView<ImageView>(R.id.iv_gallery_image)
        Glide.with(img)
            .load(if (MediaUtils.isContent(item.path!!)) Uri.parse(item.path) else item.path)
            .centerCrop()
            .placeholder(R.drawable.ps_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(img)
        // Integer division by 1000 drops the remainder before formatting, so a duration of 65999
        // becomes 65.
        holder.setText(R.id.tv_duration, (item.duration / 1000).toInt().getFormattedDuration())
    }
}
