package cn.torrivex.sound_recorder.ui.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.databinding.FragmentSplashBinding
import cn.torrivex.sound_recorder.widget.PrivacyDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * The start screen. On the first start the privacy dialog must be agreed to (declining closes the
 * app); the answer is kept, and later starts go straight on to the main screen.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {
    private lateinit var binding: FragmentSplashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sp = requireContext().getSharedPreferences("duoRecorderSp", Context.MODE_PRIVATE)
        if (sp.getBoolean("isAgreePrivacy", false)) {
            findNavController().navigate(R.id.splash_to_main)
            return
        }
        val dialog = PrivacyDialog(requireContext(), R.style.CustomDialog)
        dialog.setAgree {
            dialog.dismiss()
            sp.edit().putBoolean("isAgreePrivacy", true).apply()
            findNavController().navigate(R.id.splash_to_main)
        }.setDisagree {
            dialog.dismiss()
            requireActivity().finish()
        }.setToAgreementListener {
            dialog.dismiss()
            toH5("用户协议", 2)
        }.setToPrivacyListener {
            dialog.dismiss()
            toH5("隐私政策", 1)
        }
        dialog.show()
    }

    // Coming back from the page recreates this view, which shows the dialog again.
    private fun toH5(title: String, type: Int) {
        val args = bundleOf(
            "title" to title,
            "url" to Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), type)
        )
        findNavController().navigate(R.id.splash_to_h5, args)
    }
}
