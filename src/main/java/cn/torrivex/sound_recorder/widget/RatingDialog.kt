/*
 * Shows a full-width dialog with two buttons. Cancel only dismisses the dialog, while agree runs
 * the caller's callback and then dismisses. onCreate inflates the layout first, then initView
 * sizes the window and attaches both listeners.
 */
package cn.torrivex.sound_recorder.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import cn.torrivex.sound_recorder.databinding.DialogRatingBinding

class RatingDialog(context: Context, themeResId: Int, val callback: () -> Unit) : Dialog(context, themeResId) {
    private lateinit var binding: DialogRatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        setDialogWidth()
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnAgree.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback.invoke()
            dismiss()
        }
    }

    /**
     * Sets the window width to the display width in pixels from Display.getSize, so a
     * 1080-pixel-wide display gives a width of 1080. The attributes are assigned back to the
     * window so the change takes effect.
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
