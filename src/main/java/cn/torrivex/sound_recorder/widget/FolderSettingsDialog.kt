/*
 * Shows a bottom sheet that lists the folder entries under a starting path so the user can pick
 * one, or, unless type is 1, create, rename or delete folders. The constructor corrects currPath.
 * onCreate inflates the layout and calls initView, which starts a background listing through
 * tryUpdateItems. getItems picks a SAF, OTG or plain File listing, and its result comes back on
 * the UI thread to initFolderList, which builds a new FolderAdapter and wires its clicks. Choices
 * and save-folder resets go to callback as a type code, name and path, and deletions also post an
 * EventBus event.
 */
package cn.torrivex.sound_recorder.widget

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.DialogBottomFolderSetingsBinding
import cn.torrivex.sound_recorder.extensions.getConfig
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsSubFolder
import cn.torrivex.sound_recorder.ui.file.adapter.FolderAdapter
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.deleteFolder
import com.example.commons.extensions.getAndroidSAFFileItems
import com.example.commons.extensions.getDoesFilePathExist
import com.example.commons.extensions.getFilenameFromPath
import com.example.commons.extensions.getFolderLastModifieds
import com.example.commons.extensions.getInternalStoragePath
import com.example.commons.extensions.getIsPathDirectory
import com.example.commons.extensions.getOTGItems
import com.example.commons.extensions.getParentPath
import com.example.commons.extensions.getDirectChildrenCount
import com.example.commons.extensions.isPathOnOTG
import com.example.commons.extensions.isRestrictedSAFOnlyRoot
import com.example.commons.extensions.toast
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.models.FileDirItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * type 0 reports a tapped folder with code 0 and type 1 with code 1. Type 1 also hides the edit
 * and add buttons. Any other type only closes the sheet on a tap, without calling callback.
 */
class FolderSettingsDialog(context: Context,
                           themeResId: Int,
                           val type: Int,
                           val title: String,
                           val activity: BaseSimpleActivity,
                           var currPath: String = Environment.getExternalStorageDirectory().toString(),
                           var showHidden: Boolean = false,
                           val callback: (type:Int,fileName:String, folderPath: String) -> Unit):BottomSheetDialog(context, themeResId) {
    /**
     * This is set in onCreate, and every later method reads it, so none of them may run before the
     * dialog is created.
     */
    private lateinit var binding: DialogBottomFolderSetingsBinding

    // Fall back to a usable directory when the given path is missing, a file, or inside the app's files dir
    init {
        if (!activity.getDoesFilePathExist(currPath)) {
            currPath = activity.getInternalStoragePath()
        }
        // This runs after the existence check, so a missing path has already been replaced. An
        // existing file such as /storage/emulated/0/a.m4a becomes /storage/emulated/0.
        if (!activity.getIsPathDirectory(currPath)) {
            currPath = currPath.getParentPath()
        }
        if (currPath.startsWith(activity.filesDir.absolutePath)) {
            currPath = activity.getInternalStoragePath()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initView, because initView and the listing callback both
        // reach the views through it.
        binding = DialogBottomFolderSetingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView(){
        setDialogWidth()
        // The listing is asynchronous, so this returns before any adapter exists. An edit tap made
        // before the list arrives finds no adapter and does nothing.
        tryUpdateItems()

        binding.tvFolderOperationTitle.text = title
        if(type==1){
            binding.btnDialogFolderEdit.visibility = View.INVISIBLE
            binding.btnDialogFolderAdd.visibility = View.INVISIBLE
        }

        // Edit mode lives in the adapter. While it is on, the add button is hidden and item taps
        // no longer choose a folder.
        binding.btnDialogFolderEdit.setOnClickListener {
            getFolderAdapter()?.updateStatus()

            val isEdit = getFolderAdapter()?.isEdit ?: false
            if(isEdit){
                binding.btnDialogFolderEdit.text = "返回"
                binding.btnDialogFolderAdd.visibility = View.GONE
            }else{
                binding.btnDialogFolderEdit.text = "编辑"
                binding.btnDialogFolderAdd.visibility = View.VISIBLE
            }
        }

        binding.btnDialogFolderAdd.setOnClickListener {
            // The existing names are passed so the new-folder dialog can check for a duplicate
            // name; before the listing has set the adapter there are none yet.
            RenameRecordingDialog(context = context, themeResId = R.style.BottomSheetEdit, title = "新建文件夹", type = 3, etContent = "", activity = activity, null, oldPath = "",folderNames = getFolderAdapter()?.data?.map { it.name } ?: listOf(), callback = {type, msg,path ->
                context.toast(msg)
                dismiss()
            }).show()
        }
    }

    /**
     * This stretches the sheet to the full display width in pixels. It relies on the window
     * existing, which holds once onCreate has run.
     */
    private fun setDialogWidth() {
        val display = window!!.windowManager.defaultDisplay
        val attrs = window!!.attributes
        val size = Point()
        display.getSize(size)
        attrs.width = size.x
        window!!.attributes = attrs
    }

    /**
     * Each call replaces the RecyclerView's adapter. The button labels are first matched to the
     * edit state of the adapter that is still in place. For type 1 the buttons stay hidden.
     */
    internal fun initFolderList(items: ArrayList<FileDirItem>) {
        if(!(type==1)){
            val isEdit = getFolderAdapter()?.isEdit ?: false
            if(isEdit){
                binding.btnDialogFolderEdit.text = "返回"
                binding.btnDialogFolderAdd.visibility = View.GONE
            }else{
                binding.btnDialogFolderEdit.text = "编辑"
                binding.btnDialogFolderAdd.visibility = View.VISIBLE
            }
        }

        val adapter = FolderAdapter()
        binding.folderRv.layoutManager = LinearLayoutManager(context)
        binding.folderRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)

        adapter.setList(items)
        adapter.setOnItemClickListener { _, view, position ->
            currPath = adapter.data[position].path
            // A trailing slash is trimmed except on the one-character root. For example,
            // /storage/emulated/0/Music/ becomes /storage/emulated/0/Music, while / stays as it
            // is.
            currPath = if (currPath.length == 1) currPath else currPath.trimEnd('/')
            if(!adapter.isEdit){
                when(type) {
                    0 -> {
                        callback(0,adapter.data[position].name,currPath)
                    }
                    1 -> {
                        callback(1,adapter.data[position].name,currPath)
                    }
                    else -> {
                    }
                }
                dismiss()
            }
        }

        // Only child views registered here reach the child click listener below, so the delete and
        // edit frames must be listed.
        adapter.addChildClickViewIds(R.id.frame_delete,R.id.frame_edit)
        adapter.setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.frame_edit){
                // If the folder being renamed is the configured save subfolder, the caller is told
                // first, with code 0 and an empty path, to switch to the default subfolder. The
                // rename dialog opens afterwards.
                if(adapter.data[position].name == context.getConfig().saveSubRecordingsFolder){
                    callback(0,context.getDefaultRecordingsSubFolder(),"")
                }
                RenameRecordingDialog(context = context, themeResId = R.style.BottomSheetEdit, title = "重命名", type = 2, etContent = adapter.data[position].name, activity = activity, null, oldPath = adapter.data[position].path, folderNames = adapter.data.map { it.name }, callback = {type,msg,path ->
                    context.toast(msg)
                    getFolderAdapter()?.isEdit = false //重命名后编辑状态设为false
                    dismiss()
                }).show()
            }else if(view.id == R.id.frame_delete){
                // This sheet closes before the confirmation dialog opens, and showDeleteDialog
                // works only from the captured item, context and activity.
                dismiss()
                showDeleteDialog(adapter.data[position])
            }
        }

    }

    /**
     * The as? cast yields null until initFolderList has installed a FolderAdapter, which is why
     * callers use ?. and fall back to defaults.
     */
    private fun getFolderAdapter(): FolderAdapter? {
        return binding.folderRv.adapter as? FolderAdapter
    }

    private fun tryUpdateItems() {
        // The listing runs off the main thread. The result is handed back with runOnUiThread
        // because initFolderList changes views.
        ensureBackgroundThread {
            getItems(currPath) {
                activity.runOnUiThread {
                    initFolderList(it as ArrayList<FileDirItem>)
                }
            }
        }
    }

    /**
     * The checks run in order. A restricted SAF-only root goes through handleAndroidSAFDialog
     * before its items are read, then an OTG path is checked, and any other path is read with File
     * along with its folder timestamps.
     */
    private fun getItems(path: String, callback: (List<FileDirItem>) -> Unit) = if (activity.isRestrictedSAFOnlyRoot(path)) {
        activity.handleAndroidSAFDialog(path) {
            activity.getAndroidSAFFileItems(path, showHidden) { it ->
                callback(it)
            }
        }
    } else if (activity.isPathOnOTG(path)) {
        activity.getOTGItems(path, showHidden, false, callback)
    } else {
        getRegularItems(path, activity.getFolderLastModifieds(path), callback)
    }

    /**
     * Entries whose names start with a dot are skipped unless showHidden is set. An unreadable
     * path makes listFiles return null, so the callback gets an empty list and the empty view is
     * shown.
     */
    private fun getRegularItems(path: String, lastModifieds: HashMap<String, Long>, callback: (List<FileDirItem>) -> Unit) {
        val items = ArrayList<FileDirItem>()

        File(path).listFiles()?.filterNotNull()?.forEach {
            if (showHidden || !it.name.startsWith('.')) {
                val curPath = it.absolutePath
                val curName = curPath.getFilenameFromPath()
                val size = it.length()

                var lastModified = lastModifieds.remove(curPath)
                val isDirectory = if (lastModified != null) {
                    false
                } else {
                    it.isDirectory
                }

                // Entries that have no timestamp in the map get 0 as their modification time.
                if (lastModified == null) {
                    lastModified = 0L
                }

                // Only directories are added; plain files are dropped from this listing.
                if(it.isDirectory){
                    val children = if (isDirectory) it.getDirectChildrenCount(activity, showHidden) else 0
                    items.add(FileDirItem(curPath, curName, isDirectory, children, size, lastModified))
                }
            }
        }

        // The callback runs on the calling background thread, not the UI thread.
        callback(items)
    }

    private fun showDeleteDialog(fileDirItem: FileDirItem) {
        val deleteFileDialog = CommonDialog(context = context,style = R.style.CustomDialog).apply {
            setType(1)
            setTitle("是否删除?")
            setContent("该目录内的所有录音将被删除，删除后无法恢复")
            setAgreeText("删除")
            // Inside apply, dismiss() resolves to the confirmation dialog, so this closes that
            // dialog, not the folder sheet.
            setAgree {
                dismiss()

                // After the folder is deleted, a save target in it is reset to the default
                // subfolder on the UI thread, as renaming does, and the lists are refreshed.
                activity.deleteFolder(fileDirItem,false){
                    activity.runOnUiThread {
                        // The outer context is named explicitly because a bare context inside
                        // apply would refer to the confirmation dialog's.
                        if (fileDirItem.name == this@FolderSettingsDialog.context.getConfig().saveSubRecordingsFolder)
                            callback(0,this@FolderSettingsDialog.context.getDefaultRecordingsSubFolder(),"")
                        EventBus.getDefault().post(Events.RecordingCompleted())
                    }
                }
            }
            // Cancelling only closes the confirmation. The folder sheet was already dismissed
            // before this dialog opened.
            setDisagree {
                dismiss()
            }
        }
        deleteFileDialog.show()
    }


}
