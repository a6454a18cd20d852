/*
 * The setters only store values in fields; onCreate, run once when the dialog is first shown,
 * reads them into the views. A setter called after that changes nothing on screen. type picks
 * which parts are visible, and top moves the window to the top of the screen.
 */
package cn.torrivex.sound_recorder.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.torrivex.sound_recorder.databinding.DialogCommonBinding

/**
 * type: 0 title and buttons, 1 title, content and buttons, 3 contact (online contact and the
 * disagree button), 4 an explanation with no buttons that the caller dismisses. Everything is set
 * before show() and read once when the dialog is first created.
 */
class CommonDialog(context: Context, style: Int) : Dialog(context, style) {
    private lateinit var binding: DialogCommonBinding
    /**
     * An unset type shows title, content and both buttons.
     */
    private var type = 1
    private var top = false
    private var title = ""
    private var content = ""
    private var agreeText: String? = null
    private var disagreeText: String? = null
    /**
     * No-ops by default; a tap only runs these, and nothing here dismisses the dialog, so the
     * callbacks must.
     */
    private var agree: () -> Unit = {}
    private var disagree: () -> Unit = {}
    private var contact: () -> Unit = {}

    fun setType(type: Int) { this.type = type }
    fun setTop(top: Boolean) { this.top = top }
    fun setTitle(title: String) { this.title = title }
    fun setContent(content: String) { this.content = content }
    fun setAgreeText(text: String) { agreeText = text }
    fun setDisagreeText(text: String) { disagreeText = text }
    fun setAgree(listener: () -> Unit) { agree = listener }
    fun setDisagree(listener: () -> Unit) { disagree = listener }
    fun setContact(listener: () -> Unit) { contact = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set after setContentView so the window fills the screen's width and wraps its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Without top the window keeps its default gravity.
        if (top) window?.setGravity(Gravity.TOP)

        binding.tvTitle.text = title
        binding.tvContent.text = content
        // For example, type 0 shows title and both buttons; type 3 shows title, the contact row
        // and only disagree; type 4 shows title and content with no line and no buttons.
        binding.tvContent.isVisible = type == 1 || type == 4
        // The shared layout's rename field is always hidden in this dialog.
        binding.frameRenameEdit.isVisible = false
        binding.linearDialogContact.isVisible = type == 3
        binding.viewLine.isVisible = type != 4
        binding.linearBtn.isVisible = type != 4
        binding.btnAgree.isVisible = type != 3
        // A null text keeps the label the layout gives the button.
        agreeText?.let { binding.btnAgree.text = it }
        disagreeText?.let { binding.btnDisagree.text = it }
        binding.btnAgree.setOnClickListener { agree() }
        binding.btnDisagree.setOnClickListener { disagree() }
        binding.tvOnlineContact.setOnClickListener { contact() }
    }
}
