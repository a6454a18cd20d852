/*
 * Shows a web page in its own screen. It reads "url" and "title" from the launching intent, makes
 * the status bar transparent with dark icons, sizes a filler view to the status bar height and
 * loads the url through AgentWeb inside the web container. The activity's pause, resume and
 * destroy callbacks are passed to AgentWeb's web lifecycle, so the page is paused, resumed and
 * released along with the screen.
 */
package cn.torrivex.sound_recorder.ui.common

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.databinding.FragmentH5Binding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

class H5Activity : AppCompatActivity() {
    private lateinit var binding: FragmentH5Binding
    /**
     * Null until initView builds it; the lifecycle forwards use safe calls, so they do nothing if
     * it was never created.
     */
    private var agentWeb: AgentWeb? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentH5Binding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        // Either extra may be absent and arrive as null.
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")

        StatusBarUtils.transparentStatusBar(this)
        // 设置状态栏图标深色
        StatusBarUtils.setStatusBarFontIconDark(this, true)
        // Because the status bar is transparent, the filler takes its height so the top bar
        // content starts below the status bar.
        StatusBarUtils.getStatusBarHeight(this).also { statusBarHeight ->
            val params = binding.topBar.viewStatusFill.layoutParams
            params.height = statusBarHeight  // 设置为状态栏高度
            binding.topBar.viewStatusFill.layoutParams = params
        }
        binding.topBar.tvMainTitle.text = title
        // AgentWeb places its web view in webContainer, filling it, shows a progress indicator in
        // colorPrimary and asks the user before a link opens another app.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webContainer, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(R.color.colorPrimary)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
            .createAgentWeb()
            .ready()
            .go(url)
        // 返回键
        binding.topBar.ivBack.setOnClickListener { onBackPressed() }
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
     * Releases the web page when the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }
}
