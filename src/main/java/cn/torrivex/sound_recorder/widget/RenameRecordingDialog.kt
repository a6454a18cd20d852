/*
 * Text-input dialog whose type picks the action: 1 renames a recording, 2 renames a folder and 3
 * creates a folder under the default recordings root. The confirm handler checks the name is
 * non-empty, a valid filename and not in folderNames. For type 1 it also checks the name is not
 * the title of a recording in the configured sub-folder. It then hands off to the matching private
 * method, which reports back through callback with the type code, a message and the new name.
 */
package cn.torrivex.sound_recorder.widget

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.provider.MediaStore
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.databinding.DialogRenameRecordingBinding
import cn.torrivex.sound_recorder.extensions.createFolder
import cn.torrivex.sound_recorder.extensions.getAllRecordings
import cn.torrivex.sound_recorder.extensions.getConfig
import cn.torrivex.sound_recorder.extensions.getDefaultRecordingsRootFolder
import cn.torrivex.sound_recorder.extensions.hideKeyboard
import cn.torrivex.sound_recorder.helpers.getAudioFileContentUri
import cn.torrivex.sound_recorder.util.showToast
import com.example.commons.activities.BaseSimpleActivity
import com.example.commons.extensions.isAValidFilename
import com.example.commons.extensions.getParentPath
import com.example.commons.extensions.renameDocumentSdk30
import com.example.commons.extensions.showErrorToast
import com.example.commons.extensions.renameFile
import com.example.commons.extensions.showKeyboard
import com.example.commons.helpers.ensureBackgroundThread
import com.example.commons.helpers.isRPlus
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * recording must be non-null for type 1 and oldPath for type 2, since both are dereferenced with
 * !!. A non-empty etContent prefills the field in place of the recording title.
 */
class RenameRecordingDialog(
    context: Context,
    themeResId: Int,
    val title: String,
    val type: Int,
    val etContent: String,
    val activity: BaseSimpleActivity,
    val recording: Recording?,
    val oldPath: String?,
    val folderNames: List<String> = listOf(),
    val callback: (Int, String, String) -> Unit
) : Dialog(context, themeResId) {
    private lateinit var binding: DialogRenameRecordingBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRenameRecordingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        setDialogWidth()

        binding.tvTitle.text = title
        if (etContent.isNotEmpty()) {
            binding.etRename.setText(etContent)
        } else {
            binding.etRename.setText(recording?.title)
        }

        binding.btnAgree.setOnClickListener {
            var newName = binding.etRename.text.toString()
            if (newName.isEmpty()) {
                showToast(context, "名称不能为空")
                return@setOnClickListener
            }

            if (!newName.isAValidFilename()) {
                showToast(context, "名称包含无效字符")
                return@setOnClickListener
            }

            // Exact, case-sensitive comparison; on a match the handler returns and the dialog
            // stays open.
            folderNames.forEach {
                if (newName == it) {
                    showToast(context, "名称已被使用")
                    return@setOnClickListener
                }
            }

            // Any type other than 1, 2 or 3 does nothing, so the dialog stays open.
            when(type) {
                1 -> {
                    // Keeps only recordings whose parent directory name equals
                    // saveSubRecordingsFolder. For /a/Sub/x.m4a the split ends with "Sub" and
                    // "x.m4a", so split[size - 2] is "Sub".
                    val recordings = context.getAllRecordings().filter { it ->
                        val split = it.absolutePath.split("/")
                        val folderName = split[split.size - 2]
                        folderName == context.getConfig().saveSubRecordingsFolder
                    }.toMutableList()

                    recordings.forEach {
                        if (newName == it.title) {
                            showToast(context, "名称已被使用")
                            return@setOnClickListener
                        }
                    }

                    renameRecording(newName)
                }

                2 -> {
                    val oldPathStr = oldPath!!
                    renameFolder(newName, oldPathStr)
                }

                3 -> {
                    createNewFolder(newName)
                }
            }
        }

        binding.btnDisagree.setOnClickListener {
            activity.hideKeyboard()
            dismiss()
        }

        binding.ivEditClear.setOnClickListener {
            binding.etRename.text.clear()
        }

        // Opens the soft keyboard on the input field as soon as the view is set up.
        activity.showKeyboard(binding.etRename)
    }

    private fun setDialogWidth() {
        val display = window!!.windowManager.defaultDisplay
        val layoutParams = window!!.attributes
        val size = Point()
        display.getSize(size)
        layoutParams.width = size.x
        window!!.attributes = layoutParams
    }

    private fun renameRecording(newTitle: String) {
        // The rename runs off the main thread. The callback and dismiss are posted back to the UI
        // thread once the rename call returns.
        ensureBackgroundThread {
            // On Android 11 and later the MediaStore entry is updated; on older versions the file
            // on disk is renamed directly.
            if (isRPlus()) {
                updateMediaStoreTitle(recording!!, newTitle)
            } else {
                updateLegacyFilename(recording!!, newTitle)
            }

            activity.runOnUiThread {
                callback.invoke(1, "重命名成功", newTitle)
                dismiss()
            }
        }
    }

    private fun renameFolder(newTitle: String, oldPath: String) {
        // The target is always the root folder plus newTitle, so the renamed folder lands directly
        // under the default root whatever oldPath's parent is.
        val folderPath = getDefaultRecordingsRootFolder(context) + "/${newTitle}"
        activity.renameFile(oldPath, folderPath, false) { success, _ ->
            if (success) {
                // The dialog closes and the callback fires only on success; on failure the dialog
                // stays open.
                dismiss()
                callback.invoke(2, "重命名成功", "")
            }
        }
    }

    private fun createNewFolder(newTitle: String) {
        val folderPath = getDefaultRecordingsRootFolder(context) + "/${newTitle}"
        activity.createFolder(folderPath) {
            if (it) {
                dismiss()
                callback.invoke(2, "新建文件夹成功", "")
            }
        }
    }

    /**
     * The new display name is the title plus the recording format, so "memo" with format "m4a"
     * gives "memo.m4a".
     */
    private fun updateMediaStoreTitle(recording: Recording, newTitle: String) {
        val newName = "$newTitle.${recording.format}"

        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, newTitle.substringAfterLast('.'))
            put(MediaStore.Video.Media.DISPLAY_NAME, newName)
        }

        try {
            val uri = getAudioFileContentUri(recording.id)
            activity.contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            try {
                val oldPath = activity.getConfig().saveRecordingsFolder + "/${recording.title}.${recording.format}"
                val newPath = oldPath.getParentPath() + "/$newName"
                activity.handleSAFDialogSdk30(oldPath) {
                    if (activity.renameDocumentSdk30(oldPath, newPath)) {
                        EventBus.getDefault().post(Events.RecordingCompleted())
                    }
                }
            } catch (e: Exception) {
                // Errors in the fallback are shown as an error toast and are not rethrown.
                activity.showErrorToast(e)
            }
        }
    }

    /**
     * Keeps the file in the parent directory of recording.path and keeps its format extension, so
     * /x/old.mp3 renamed to "new" becomes /x/new.mp3.
     */
    private fun updateLegacyFilename(recording: Recording, newTitle: String) {
        val format = recording.format
        val originalFilePath = recording.path

        val newFilename = "$newTitle.$format"
        val newFile = File(originalFilePath.getParentPath(), newFilename)

        val newPath = newFile.absolutePath
        activity.renameFile(originalFilePath, newPath, false)
    }
}
