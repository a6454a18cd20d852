/*
 * Collects feedback text and sends it through UserViewModel. The submit button trims the input and
 * turns away empty text with a toast; otherwise submitFeedback runs. Three LiveData streams then
 * drive the outcome: loadState shows a loading dialog, toastLiveData shows messages, and
 * submitState closes the screen when it turns true.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.FragmentFeedbackBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {
    private lateinit var binding: FragmentFeedbackBinding
    /**
     * Scoped to this fragment and created with the default factory that Hilt_FeedbackFragment
     * supplies, so Hilt can build it.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.topBar.tvMainTitle.text = "意见反馈"
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnSubmit.setOnClickListener {
            // Trimming makes input of only spaces count as empty: "   " becomes "" and no request
            // is sent.
            val content = binding.etFeedbackContent.text.toString().trim()
            if (content.isEmpty()) {
                // The field's hint doubles as the message; the fixed text is used only when the
                // field has no hint.
                showToast(this, binding.etFeedbackContent.hint?.toString() ?: "请输入反馈内容")
                return@setOnClickListener
            }
            userViewModel.submitFeedback(content)
        }

        // The view model reports both success ("提交成功") and failure messages here.
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "提交中..."))
        userViewModel.toastLiveData.observe(viewLifecycleOwner) { showToast(this, it) }
        // Only true leaves the screen; false keeps the user here to try again. Like the other
        // observers it is tied to the view lifecycle, so a recreated view does not stack duplicate
        // observers.
        userViewModel.submitState.observe(viewLifecycleOwner) {
            if (it) findNavController().navigateUp()
        }
    }
}
