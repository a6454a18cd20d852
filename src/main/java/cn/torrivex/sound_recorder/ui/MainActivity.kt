/*
 * Hosts the app's navigation screens and receives app-wide EventBus events. onCreate applies the
 * theme, inflates the layout, runs initView to register on the default bus and resolve the
 * NavController, then getUserInfo asks the view model for login state and loads user info once it
 * reports a login. The NavController is used by the back-press handling. When another app starts
 * this activity with the record-sound action, a saved-recording event hands the recording's URI
 * back to that caller and finishes. The bus registration from initView is released in onDestroy.
 */
package cn.torrivex.sound_recorder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.MyApplication
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.ActivityMainBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {


    private lateinit var binding: ActivityMainBinding

    /**
     *  in order to exit the app on mainFragment
     */
    private var beforeTime:Long = 0

    /**
     * Window in milliseconds for the double back press; e.g. presses at 10000 and 11500 differ by
     * 1500, which is under 2000, so the second press exits.
     */
    private val TIME = 2000

    private lateinit var navController: NavController

    /**
     * bus 事件总线
     */
    private var bus: EventBus? = null

    private val userViewModel:UserViewModel by viewModels()

    override fun getAppLauncherName(): String? {
        return getString(R.string.app_name)
    }

    override fun getAppIconIDs(): ArrayList<Int>? {
        return ArrayList()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        //防止  使用了自定义的 SplashTheme
        //要在super.onCreate()之前设置
        setTheme(R.style.Theme_Appduoduosoundrecorder)
        setMaterialActivity(true)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        getUserInfo()
    }

    private fun initView() {
        // 注册
        bus = EventBus.getDefault()
        // Registration must happen before any Events are posted for this activity, and is paired
        // with the unregister in onDestroy.
        bus!!.register(this)

        // 设置状态栏
        StatusBarUtils.transparentStatusBar(this)
        StatusBarUtils.setStatusBarFontIconDark(this, true)

        // 设置nav host controller
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
    }

    private fun getUserInfo() {
        userViewModel.isLogin(0)
        // The observer casts the "isLogin" entry to Boolean, so a map without that key, or with a
        // non-Boolean value, throws here.
        userViewModel.isLoginValue.observe(this) {
            val isLogin = (it["isLogin"] as Boolean)
            if (isLogin){
                userViewModel.getUserInfo()
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Hands the new intent to OpenInstall's wake-up handling with the adapter declared below.
        OpenInstall.getWakeUp(intent, wakeUpAdapter!!)
    }


    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.mainFragment) {
            //只有在主页的时候使用双击两次  退出 app
            val nowTime = System.currentTimeMillis()
            if (TIME > nowTime - beforeTime){
                moveTaskToBack(true)
                MyApplication.app.clearActivities()
            }else{
                Toast.makeText(this@MainActivity,"再按一次退出",Toast.LENGTH_LONG).show()
            }

            // Stored on every main-page press, so a press that comes too late starts a new window
            // instead of exiting.
            beforeTime = nowTime
        }else{
            //不再主页的时候 弹回之前的页面
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here together with the bus registration, so this finished activity no longer
        // receives events.
        wakeUpAdapter = null
        bus?.unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    var wakeUpAdapter: AppWakeUpAdapter? = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            val channelCode: String = appData.channel //获取渠道信息
            val bindData: String = appData.data //获取自定义数据
        }
    }

    private fun isThirdPartyIntent(): Boolean {
        val action = intent?.action
        // True only when the launching intent carries the record-sound action, meaning the caller
        // expects a recording back as its result.
        return action == MediaStore.Audio.Media.RECORD_SOUND_ACTION
    }


    /**
     *  录音data 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordingSaved(event: Events.RecordingSaved) {
        if (isThirdPartyIntent()) {
            val ret = Intent()
            // The result carries the saved recording's URI with read permission granted to the
            // caller. A null uri throws at this line.
            ret.data = event.uri!!
            ret.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setResult(Activity.RESULT_OK, ret)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toLogin(event: Events.ToLogin){
        // Looks up the controller by the bottomNavigationView id rather than through the
        // navController field, then follows the global action to the login page.
        val nav = findNavController(R.id.bottomNavigationView)
        nav.navigate(R.id.global_action_to_loginFragment)
    }


}
