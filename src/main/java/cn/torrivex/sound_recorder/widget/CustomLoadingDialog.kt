/*
 * Shows a loading dialog with a text message that the user cannot dismiss by touching outside or
 * pressing back. Call setMessage before the dialog is first shown, because onCreate copies the
 * message into the view only once.
 */
package cn.torrivex.sound_recorder.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import cn.torrivex.sound_recorder.databinding.DialogLoadingCustomBinding

class CustomLoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private lateinit var binding: DialogLoadingCustomBinding
    private var _msg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If setMessage was never called, _msg is still null and the message view is left empty.
        binding.tvMsg.text = _msg

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setMessage(msg: String) {
        _msg = msg
    }
}
