/*
 * Binds folder entries to list rows that support loading more, showing each folder's name and,
 * while edit mode is on, its edit and delete buttons. Edit mode is one flag shared by every row,
 * and convert reads it again each time a row is bound.
 */
package cn.torrivex.sound_recorder.ui.file.adapter

import android.view.View
import android.widget.FrameLayout
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsSubFolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.commons.models.FileDirItem

class FolderAdapter :
        BaseQuickAdapter<FileDirItem, BaseViewHolder>(R.layout.item_dialog_folder), LoadMoreModule {

    var isEdit: Boolean = false

    override fun convert(holder: BaseViewHolder, item: FileDirItem) {
        holder.setText(R.id.tv_item_folder_name, item.name)

        // The default recordings folder never shows its edit or delete buttons, even on a row
        // recycled from another folder.
        val editable = isEdit && item.name != context.getDefaultRecordingsSubFolder()
        holder.getView<FrameLayout>(R.id.frame_delete).visibility =
                if (editable) View.VISIBLE else View.GONE
        holder.getView<FrameLayout>(R.id.frame_edit).visibility =
                if (editable) View.VISIBLE else View.GONE
    }

    /**
     * Flips edit mode and rebinds every row, because the flag controls the buttons on all rows at
     * once.
     */
    fun updateStatus() {
        isEdit = !isEdit
        notifyDataSetChanged()
    }
}
