/*
 * Shows a full-width dialog with a single button that runs the caller's callback and then
 * dismisses the dialog. onCreate inflates the layout and calls initView, which sizes the window to
 * the display width and attaches the button listener.
 */
package cn.torrivex.sound_recorder.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import cn.torrivex.sound_recorder.databinding.DialogVipBinding

class ToVipDialog(context: Context, themeResId: Int, val callback: () -> Unit) : Dialog(context, themeResId) {
    private lateinit var binding: DialogVipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        setDialogWidth()

        binding.btnToVip.setOnClickListener {
            callback.invoke()
            dismiss()
        }
    }

    /**
     * Copies the display width in pixels into the window's layout params. The params are assigned
     * back to the window so the new width applies.
     */
    private fun setDialogWidth() {
        val display = window!!.windowManager.defaultDisplay
        val layoutParams = window!!.attributes
        val size = Point()
        display.getSize(size)
        layoutParams.width = size.x
        window!!.attributes = layoutParams
    }
}
