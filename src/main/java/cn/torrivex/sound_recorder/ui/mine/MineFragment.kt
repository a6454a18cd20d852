/*
 * Shows the signed-in user's account page: avatar, name, VIP status and cloud capacity, plus rows
 * for profile, account safety, payment, about, update check, customer contact and logout. Most
 * taps store an action code in selectOperation and ask UserViewModel for the user again. The
 * userInfo observer then runs that action or sends a signed-out user to login. Update checks use
 * checkingUpdate the same way. An EventBus subscription refetches the user whenever another screen
 * reports a change.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.MyApplication
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentMineBinding
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.bumptech.glide.Glide
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.xuexiang.xupdate.XUpdate
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() {

    /**
     * Scoped to this fragment, so it outlives view recreation while the fragment stays in the back
     * stack.
     */
    private val userViewModel by viewModels<UserViewModel>()

    private lateinit var binding: FragmentMineBinding
    private var selectOperation = 0
    /**
     * Mirrors the outcome of the last header refresh; only the user-name tap reads it.
     */
    private var isLogin = false
    /** Set by a user's update check and cleared once its answer is read, like selectOperation. */
    private var checkingUpdate = false

    /**
     * Kept so onDestroy unregisters from the same bus instance it registered with.
     */
    private var bus: EventBus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first so the status fill, refresh listener and click listeners exist
        // before any observer delivers data.
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Registered when the view is first created (a recreated view keeps it); unregistered in
        // onDestroy.
        bus = EventBus.getDefault()
        // EventBus rejects registering the same subscriber twice, and the fragment can outlive its
        // view, hence the isRegistered check.
        if (bus?.isRegistered(this) == false) bus?.register(this)

        // selectOperation is 0 here, so this first lookup only fills the header.
        userViewModel.getUser()
        // Observers use the view as lifecycle owner, so a new view brings one of each.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(
                requireContext(),
                swipeRefreshLayout = binding.swipe
            )
        )
        // Any emission counts as a completed logout: after MyApplication.app.clearActivities(),
        // MainActivity is started afresh.
        userViewModel.loginOutState.observe(viewLifecycleOwner) {
            MyApplication.app.clearActivities()
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        }
        // Only requested for a logged-in user during a header refresh, and hidden again when a
        // refresh finds no user.
        userViewModel.cloudCapacityResult.observe(viewLifecycleOwner) {
            binding.tvCapacity.visibility = View.VISIBLE
            binding.tvCapacity.text = "云端容量剩余：${it.leftCapacity}/${it.allCapacity}"
        }
        // Every user lookup lands here, and selectOperation, set just before each getUser()
        // call, picks the action: 0 refreshes the header, 1 to 4 open a screen or log out only for
        // a logged-in user, else route to login. It is reset once read, so a later emission of
        // userInfo only refreshes the header.
        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            when (selectOperation.also { selectOperation = 0 }) {
                //刷新用户信息
                0 -> {
                    if (user != null) {
                        isLogin = true
                        // Capacity is fetched only after a user is confirmed, so signed-out users
                        // never trigger it.
                        userViewModel.getCloudCapacity()
                        // The literal "default" marks an account without an uploaded picture and
                        // uses the bundled drawable; any other value is treated as an image source
                        // for Glide and cropped to a circle.
                        if (user.avatar == "default") {
                            binding.ivUserPhoto.setImageResource(R.drawable.ic_default_user_photo)
                        } else {
                            Glide.with(requireContext())
                                .load(user.avatar)
                                .circleCrop()
                                .into(binding.ivUserPhoto)
                        }
                        if (user.isVipValid) {
                            binding.frameVipTag.visibility = View.VISIBLE
                            // A null or empty vipValidUntil leaves vipDate blank instead of
                            // parsing.
                            val vipDate = if ((user.vipValidUntil?.length ?: 0) > 0) {
                                // The pattern reads the trailing +08:00 as fixed text, and the
                                // second format drops the T and the milliseconds for display.
                                val date =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+08:00").parse(
                                        user.vipValidUntil ?: ""
                                    )
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                            } else ""
                            // Lifetime members see a fixed label, so any expiry date is not shown
                            // to them.
                            binding.tvVipExpire.text = if (user.isInfinite) "终身版会员" else "会员到期：$vipDate"
                            binding.tvVipTitle.text = "会员中心"
                        }
                        // The logout row is shown only while a user is present, and the else
                        // branch hides it again.
                        binding.linearLoginOut.visibility = View.VISIBLE
                    } else {
                        isLogin = false
                        binding.linearLoginOut.visibility = View.GONE
                        binding.ivUserPhoto.setImageResource(R.drawable.ic_default_user_photo)
                        binding.frameVipTag.visibility = View.GONE
                        binding.tvVipTitle.text = "升级为VIP"
                        binding.tvVipExpire.text = "拥有超大云端容量,畅享更多高级功能"
                        binding.tvCapacity.visibility = View.GONE
                    }
                    // For a signed-out user the name field becomes a login prompt, and tapping it
                    // is handled by case 5.
                    binding.tvUserName.text = user?.userName ?: "点我登录"
                }
                //选择更改个人信息
                1 -> {
                    if (user != null) {
                        findNavController().navigate(R.id.main_to_personal_msg)
                    } else {
                        findNavController().navigate(R.id.global_action_to_loginFragment)
                    }
                }
                //账号与安全
                2 -> {
                    if (user != null) {
                        findNavController().navigate(R.id.main_to_account_safe)
                    } else {
                        findNavController().navigate(R.id.global_action_to_loginFragment)
                    }
                }
                //支付
                3 -> {
                    if (user != null) {
                        findNavController().navigate(R.id.main_to_wxPay)
                    } else {
                        findNavController().navigate(R.id.global_action_to_loginFragment)
                    }
                }
                //退出登录
                4 -> {
                    if (user != null) {
                        loginOut()
                    } else {
                        findNavController().navigate(R.id.global_action_to_loginFragment)
                    }
                }
                //跳转登录
                5 -> {
                    // If a user turns out to exist after all, nothing happens, and the header
                    // stays as it is until the next refresh.
                    if (user == null) findNavController().navigate(R.id.global_action_to_loginFragment)
                }
            }
        }
        userViewModel.destroyResult.observe(viewLifecycleOwner) {
            // A false result is ignored. On success the user is cleared with the same call the
            // logout dialog uses.
            if (!it) return@observe
            showToast(this, "注销成功")
            userViewModel.clearUser()
        }
        userViewModel.updateInfo.observe(viewLifecycleOwner) {
            // A new view gets the last answer again: only one the user asked for is read. A
            // failed check (null) is left alone; LoadingObserver shows its error.
            if (!checkingUpdate.also { checkingUpdate = false } || it == null) return@observe
            // updateStatus 0 means the installed version is current. Any other value starts an
            // XUpdate check against the version endpoint, and XUpdate then runs its own request
            // and prompt.
            if (it.updateStatus == 0) {
                showToast(this, "已是最新版本")
            } else {
                XUpdate.newBuild(requireContext())
                    .updateUrl("https://endpoints.recorder.example/version/check_version")
                    .update()
            }
        }
    }

    private fun initView() {
        // Sizes the filler view to the status bar height so the header sits below the status bar.
        val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusHeight
        binding.viewStatusFill.layoutParams = layoutParams
        binding.swipe.setOnRefreshListener {
            // Reset before fetching so a pull-to-refresh only redraws the header, even if an
            // earlier action code was still pending.
            selectOperation = 0
            userViewModel.getUser()
        }
        // One listener serves every row and branches on the view id. Account actions go through
        // getUser, so the choice rests on the latest user rather than on isLogin.
        val listener = View.OnClickListener {
            when (it.id) {
                R.id.linear_personal_msg -> {
                    selectOperation = 1
                    userViewModel.getUser()
                }
                R.id.linear_account -> {
                    selectOperation = 2
                    userViewModel.getUser()
                }
                R.id.linear_about -> {
                    findNavController().navigate(R.id.main_to_about)
                }
                R.id.frame_vip -> {
                    selectOperation = 3
                    userViewModel.getUser()
                }
                R.id.linear_login_out -> {
                    selectOperation = 4
                    userViewModel.getUser()
                }
                R.id.tv_user_name -> {
                    // When a user is logged in, tapping the name does nothing.
                    if (!isLogin) {
                        selectOperation = 5
                        userViewModel.getUser()
                    }
                }
                R.id.linear_update -> {
                    checkUpdate()
                }
                R.id.linear_contact -> {
                    showContactDialog()
                }
            }
        }
        binding.linearPersonalMsg.setOnClickListener(listener)
        binding.linearAccount.setOnClickListener(listener)
        binding.linearAbout.setOnClickListener(listener)
        binding.linearLoginOut.setOnClickListener(listener)
        binding.frameVip.setOnClickListener(listener)
        binding.linearUpdate.setOnClickListener(listener)
        binding.linearContact.setOnClickListener(listener)
        binding.tvUserName.setOnClickListener(listener)
    }

    /**
     * Asks for confirmation first, and only the agree button clears the user. Dismissing the
     * dialog leaves the session unchanged.
     */
    private fun loginOut() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog).apply {
            setType(0)
            setTitle("是否退出登录？")
            setAgree {
                dismiss()
                userViewModel.clearUser()
            }
            setDisagree {
                dismiss()
            }
        }
        dialog.show()
    }

    private fun checkUpdate() {
        val packageName = requireContext().packageName
        // Looks up this app's own package to get the installed versionCode. A
        // NameNotFoundException is rethrown unchecked.
        val info: PackageInfo = try {
            requireContext().packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
        // Set before the request so the updateInfo observer accepts the answer to this tap.
        checkingUpdate = true
        userViewModel.getUpdateInfo(packageName, info.versionCode)
    }

    private fun showContactDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog).apply {
            setType(3) //美恰在线客服
            setTitle("联系客服")
            // The contact button closes the dialog and then opens the customer-service chat screen
            // built by MQIntentBuilder.
            setContact {
                dismiss()
                //启动美恰客服
                val meiqiaIntent = MQIntentBuilder(requireContext()).build()
                startActivity(meiqiaIntent)
            }
            setDisagree {
                dismiss()
            }
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initData, so events keep arriving while the view is
        // destroyed and the fragment is in the back stack.
        bus?.unregister(this)
    }

    //响应用户信息修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userChanged(event: Events.UserChanged) {
        // Resetting to 0 makes this refetch only refresh the header. It also drops any action a
        // tap left pending, so a change made on another screen cannot set off a navigation or
        // logout.
        selectOperation = 0
        userViewModel.getUser()
    }
}
