/*
 * Shows a web page as a navigation fragment. The url and title come from the fragment arguments,
 * the layout is inflated in onCreateView, and it is set up in onViewCreated once the view exists.
 * It sizes the status bar filler but leaves the status bar look to the host. The back arrow
 * navigates up in the navigation graph. A new AgentWeb is built each time the view is created, and
 * the fragment's pause, resume and destroy callbacks are passed to the most recent one.
 */
package cn.torrivex.sound_recorder.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.ui.BaseFragment
import cn.torrivex.sound_recorder.databinding.FragmentH5Binding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

class H5Fragment : BaseFragment() {
    /**
     * Reassigned in every onCreateView, so it refers to the current view only.
     */
    private lateinit var binding: FragmentH5Binding
    /**
     * Holds the AgentWeb built by the latest initView; it outlives the view until the next
     * initView or onDestroy releases it.
     */
    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentH5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // Without arguments, both url and title are null.
        val url = arguments?.getString("url")
        val title = arguments?.getString("title")

        // The filler matches the status bar height so the top bar content sits below the status
        // bar.
        StatusBarUtils.getStatusBarHeight(requireContext()).also { statusBarHeight ->
            val params = binding.topBar.viewStatusFill.layoutParams
            params.height = statusBarHeight  // 设置为状态栏高度
            binding.topBar.viewStatusFill.layoutParams = params
        }

        binding.topBar.tvMainTitle.text = title
        // AgentWeb is built on the host activity while its view sits inside this fragment's
        // container. A view made again after the back stack builds a new one, so the old one is
        // destroyed first.
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = AgentWeb.with(requireActivity())
            .setAgentWebParent(binding.webContainer, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(R.color.colorPrimary)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
            .createAgentWeb()
            .ready()
            .go(url)
        // 返回键
        binding.topBar.ivBack.setOnClickListener { it.findNavController().navigateUp() }
    }

    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()

    }

    /**
     * Releases the last AgentWeb built, if any, when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }
}
