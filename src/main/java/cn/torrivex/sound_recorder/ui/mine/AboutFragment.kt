/*
 * Shows the about screen: a top bar pushed below the status bar with a back button, the app
 * version, and two document links. Each link calls toH5. toH5 asks Constant for the address of the
 * chosen document, then navigates along about_to_h5 with that title and address.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.BuildConfig
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.databinding.FragmentAboutBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {
    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fill view's height becomes the status bar height; assigning layoutParams back makes
        // the view lay out again with the new height.
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.topBar.tvMainTitle.text = "关于我们"
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }
        // Shows the version name from BuildConfig with a leading V.
        binding.tvVersion.text = "V${BuildConfig.VERSION_NAME}"
        // 2 is the user agreement and 1 the privacy policy, as on the login screens.
        binding.tvAgreement.setOnClickListener { toH5("用户协议", 2) }
        binding.tvPrivacy.setOnClickListener { toH5("隐私政策", 1) }
    }

    /**
     * Builds the navigation arguments under the keys title and url, which the destination of
     * about_to_h5 receives; type picks which address Constant returns.
     */
    private fun toH5(title: String, type: Int) {
        val args = bundleOf(
            "title" to title,
            "url" to Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), type)
        )
        findNavController().navigate(R.id.about_to_h5, args)
    }
}
