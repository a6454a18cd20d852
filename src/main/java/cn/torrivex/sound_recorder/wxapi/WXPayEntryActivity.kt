/*
 * Runs the membership purchase screen and also serves as the WeChat SDK's pay-result entry point:
 * onCreate and onNewIntent pass incoming intents to the WeChat API, which calls back onResp. A
 * user picks a price item, which sets vipTypeId, and opens the pay panel. They then pick a pay
 * way, and tapping pay creates a fresh outTradeNo and asks UserViewModel for an Alipay or WeChat
 * order. The order observers launch the matching SDK, and after the SDK returns, a one-second
 * Timer polls the order state by outTradeNo. A confirmed state triggers getUserInfo, whose
 * userLatestInfo result closes the screen; outTradeNo, timer, dialog and operationType are shared
 * across these steps.
 */
package cn.torrivex.sound_recorder.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.PayResult
import cn.torrivex.sound_recorder.databinding.FragmentVipBinding
import cn.torrivex.sound_recorder.ui.common.H5Activity
import cn.torrivex.sound_recorder.ui.mine.adapter.PriceAdapter
import cn.torrivex.sound_recorder.util.launchIO
import cn.torrivex.sound_recorder.util.launchUI
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import cn.torrivex.sound_recorder.widget.CustomLoadingDialog
import com.alipay.sdk.app.PayTask
import com.fm.openinstall.OpenInstall
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity(), IWXAPIEventHandler {
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var binding: FragmentVipBinding
    lateinit var dialog: CustomLoadingDialog
    /**
     * Only btnPay2 sets this to 1; from then on the userInfo observer toggles the pay panel
     * instead of only refreshing the VIP text.
     */
    private var operationType = 0    // 1:开通会员
    /**
     * -1 means no price item has been chosen, and btnPay2 refuses to continue while it stays -1;
     * its string form is sent as the VIP type for both order requests.
     */
    private var vipTypeId = -1
    /**
     * Replaced on each pay tap; polling ticks read it at tick time, so they always query the most
     * recent order number.
     */
    var outTradeNo = ""
    /**
     * Holds the latest polling timer; the two pay-result observers and onDestroy cancel it.
     */
    var timer: Timer? = null
    /**
     * Message code that routes the Alipay thread's result to mHandler.
     */
    private val SDK_PAY_FLAG = 1
    private var payWay = 1  // 1;支付宝  2:微信

    private fun toH5Fragment(title: String, url: String) {
        val intent = Intent(this, H5Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)

    }

    /**
     * Created in onCreate and reused by onNewIntent, so results delivered to an existing instance
     * also reach onResp.
     */
    private lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // When WeChat starts this activity with a pay result, handleIntent parses it and calls
        // onResp.
        api.handleIntent(intent, this)
        initView()
        initData()
    }

    private fun initView() {
        userViewModel.getUser()

        StatusBarUtils.transparentStatusBar(this)
        StatusBarUtils.setStatusBarFontIconDark(this, true)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // Sizes the top bar's filler view to the status bar height so the content sits below the
        // transparent status bar.
        binding.topBar.viewStatusFill.layoutParams =
            binding.topBar.viewStatusFill.layoutParams.apply {
                height = statusBarHeight
            }
        binding.topBar.tvMainTitle.text = "会员中心"
        binding.topBar.ivBack.setOnClickListener {
            onBackPressed()
        }
        initPriceList()
        // Needs a selected price first, then marks the pending operation and refetches the user;
        // the userInfo observer decides whether to show the pay panel.
        binding.btnPay2.setOnClickListener {
            if (vipTypeId == -1) {
                showToast("请先选择所需购买的会员类型！")
                return@setOnClickListener
            }
            operationType = 1
            userViewModel.getUser()
        }
        binding.ivPayClose.setOnClickListener {
            showCancelDialog()
        }
        binding.btnPay.setOnClickListener {
            // A random UUID without dashes, 32 hex characters, becomes this attempt's order number
            // and the key for later state polling.
            outTradeNo = UUID.randomUUID().toString().replace("-", "")
            Log.i("outTradeNo---", outTradeNo)
            // payWay 1 goes to Alipay; any other value goes to WeChat.
            if (payWay == 1) {
                userViewModel.getAlipayOrderInfo(outTradeNo, vipTypeId.toString())
            } else {
                userViewModel.getWxPayOrderInfo(outTradeNo, vipTypeId.toString())
            }
        }
        binding.tvVipServer.setOnClickListener {
            toH5Fragment("会员协议", Constant.getPrivacyOrAgreeUrlOrServer(this,3))    // 3:会员
        }
        // These two listeners keep payWay and the two check icons in step.
        binding.linearAlipayWay.setOnClickListener {
            payWay = 1
            binding.ivAlipaySelect.setImageResource(R.drawable.ic_pay_way_select)
            binding.ivWxpaySelect.setImageResource(R.drawable.ic_pay_way_normal)
        }
        binding.linearWxpayWay.setOnClickListener {
            payWay = 2
            binding.ivAlipaySelect.setImageResource(R.drawable.ic_pay_way_normal)
            binding.ivWxpaySelect.setImageResource(R.drawable.ic_pay_way_select)
        }
    }

    /**
     * 初始化监听
     */
    private fun initData() {
        // The loading dialog must exist before any observer, timer or onDestroy calls show or
        // dismiss on it.
        dialog = CustomLoadingDialog(this, R.style.CustomDialog)
        dialog.setMessage("加载中...")
        // An order string from the server starts payV2, which runs the Alipay flow on a background
        // thread.
        userViewModel.alipayOrderInfo.observe(this) {
            payV2(it)
        }
        userViewModel.alipayResult.observe(this) {
            if (it.code == 200) {
                dialog.dismiss()
                timer!!.cancel()
                // The decimal amount is scaled by 100 and truncated before reporting; for example
                // "12.50" gives 1250 and "12.505" gives 1250.
                val reportValue = (it.data.invoiceAmount.toDouble() * 100).toLong()
                OpenInstall.reportEffectPoint("buyVip", reportValue)
                // 支付成功获取新的用户数据
                userViewModel.getUserInfo()
            }

        }

        // Builds the WeChat PayReq field by field from the server's prepay data; packageValue is
        // the fixed constant the SDK expects.
        userViewModel.wxPayOrderInfo.observe(this) {
            val payReq = PayReq()
            payReq.appId = it.appid
            payReq.partnerId = it.partnerid
            payReq.prepayId = it.prepayid
            payReq.packageValue = "Sign=WXPay"
            payReq.nonceStr = it.noncestr
            payReq.timeStamp = it.timestamp
            payReq.sign = it.sign
            // A separate API instance is registered only to send this request; the result comes
            // back through the entry intent to onResp.
            val msgApi = WXAPIFactory.createWXAPI(this, null)
            msgApi.registerApp("YOUR_WX_APP_ID")
            msgApi.sendReq(payReq)
        }
        /**
         * 获取微信支付结果
         */
        userViewModel.wxPayResult.observe(this) {
            if (it.code == 200) {
                dialog.dismiss()
                timer!!.cancel()
                // total_fee is reported as it is, unlike the Alipay amount, which is scaled by
                // 100.
                OpenInstall.reportEffectPoint("buyVip", it.data.total_fee.toLong())
                userViewModel.getUserInfo()
            }
        }
        // Final step after a confirmed payment or the inquiry dialog's 已支付 button: VIP validity
        // picks the toast, success also posts UserChanged on EventBus, and both cases leave the
        // screen.
        userViewModel.userLatestInfo.observe(this) {
            if (it != null) {
                if (it.isVipValid) {
                    showToast("支付成功")
                    EventBus.getDefault().post(Events.UserChanged())
                    onBackPressed()
                } else {
                    showToast("支付失败")
                    onBackPressed()
                }
            }
        }

        // Serves both the first getUser from initView and btnPay2's refetch; a user who is already
        // a valid VIP only gets a toast, and anyone else gets the pay panel.
        userViewModel.userInfo.observe(this) {
            if (operationType == 1) {
                // 执行开通会员操作
                if (it != null && it.isVipValid) {
                    showToast("您已开通会员，请勿重复开通")
                } else {
                    binding.btnPay2.visibility = View.GONE
                    binding.linearPay.visibility = View.VISIBLE
                }
            }
            var time = it?.vipValidUntil
            if (it != null && it.isInfinite) {
                binding.tvVipContent.text = "终身版会员"
            } else if (it != null && it.isVipValid && !time.isNullOrEmpty()) {
                //转换时间格式
                val localFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+08:00")
                // The +08:00 suffix is matched as literal text rather than read as a zone, so the
                // parsed time uses the device's default time zone; the output format drops the
                // milliseconds.
                val localDate = localFormat.parse(time)
                val loaclStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(localDate)
                binding.tvVipContent.text = "会员到期：${loaclStr}"
            }
        }
    }

    /**
     * Agreeing hides the pay panel and brings back btnPay2; disagreeing only closes the dialog.
     */
    private fun showCancelDialog() {
        val dialog = CommonDialog(this, R.style.CustomDialog)
        dialog.setType(0)
        dialog.setTitle("是否放弃优惠支付？")
        dialog.setAgree {
            dialog.dismiss()
            binding.btnPay2.visibility = View.VISIBLE
            binding.linearPay.visibility = View.GONE
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 初始化价格列表数据
     */
    private fun initPriceList() {
        // Updated through ListObserver's srcCurrentPage callback.
        var page = 1
        val adapter = PriceAdapter()
        binding.priceRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.priceRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        // Marks the clicked item as the only selected one, stores its id for ordering and shows
        // its price and title; notifyDataSetChanged redraws every item so the previous selection
        // clears.
        adapter.setOnItemClickListener { _, _, position ->
            selectPrice(position, adapter)
            //支付时的id
            vipTypeId = adapter.data[position].id
            binding.tvVipPayPrice.text = adapter.data[position].price.toString()
            binding.tvBuyTitle.text = "多多录音机" + adapter.data[position].title
            adapter.notifyDataSetChanged()
        }
        userViewModel.loadPriceList()
        // On each load state, ListObserver reads the page number and priceList from the view model
        // and fills the adapter; the page it reports back is kept in page.
        userViewModel.loadState.observe(this, ListObserver(
            context = this,
            srcPage = { userViewModel.paramPricePage },
            srcCurrentPage = { updatePage -> page = updatePage },
            dataSetObservable = { userViewModel.priceList.value },
            adapter = adapter
        ))
    }

    /**
     * 价格列表item选择判断
     */
    private fun selectPrice(position: Int, adapter: PriceAdapter) {
        // Exactly one item ends with isSelect 1; for example, size 3 and position 1 give 0, 1, 0.
        var size = adapter.data.size
        for (i in 0 until size) {
            if (position == i) {
                // 当前的item设置为选中
                adapter.data[i].isSelect = 1
            } else {
                adapter.data[i].isSelect = 0
            }
        }

    }

    /**
     * 调用支付宝支付
     */
    private fun payV2(orderInfo: String) {
        // PayTask.payV2 blocks while the Alipay flow runs, so it runs on a new thread and posts
        // its result map back through mHandler.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, which is the main
     * thread where the activity is constructed.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST") val payResult = msg.obj as Map<String?, String?>
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val alipayResult = PayResult(payResult)
                    val resultInfo: String = alipayResult.result
                    val resultStatus: String = alipayResult.resultStatus

                    Log.i("outTradeNo---", outTradeNo)
                    // Polling starts whatever the reported status is: the timer fires at once and
                    // then every second, ticks 1 to 4 show the loading dialog and query the order
                    // state, and tick 5 dismisses it, asks the user, and cancels.
                    var i = 0
                    timer = Timer()
                    timer!!.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            i++
                            if (i < 5) {
                                // TimerTask.run executes on the timer's own thread, so dialog work
                                // is handed to the UI.
                                GlobalScope.launchUI {
                                    dialog.show()
                                }
                                userViewModel.getAlipayOrderState(outTradeNo)
                            } else {
                                GlobalScope.launchUI {
                                    dialog.dismiss()
                                    showInquireDialog()
                                }
                                timer!!.cancel()
                            }
                        }
                    }, 0, 1000)

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests from WeChat are ignored; this screen handles only responses.
     */
    override fun onReq(req: BaseReq?) {

    }

    /**
     * A result delivered while this activity already exists arrives here; setIntent keeps
     * getIntent current before the SDK parses it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // errCode 0 starts the same one-second polling with four queries as the Alipay path, but
        // against the WeChat order state; -1 and -2 both show a failure toast, and any other code
        // does nothing.
        if (resp?.errCode == 0) {
            GlobalScope.launchIO {
                GlobalScope.launchUI {
                    dialog.show()
                }
                var i = 0
                timer = Timer()
                timer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        i++
                        if (i < 5) {
                            userViewModel.getWxPayOrderState(outTradeNo)
                        } else {
                            GlobalScope.launchUI {
                                dialog.dismiss()
                                showInquireDialog()
                            }
                            timer!!.cancel()
                        }
                    }
                }, 0, 1000)
            }

        } else if (resp?.errCode == -1) {
            showToast("支付失败")
        } else if (resp?.errCode == -2) {
            showToast("支付失败")
        } else {

        }
    }

    /**
     * Shown once polling gives up; 已支付 refetches user info so userLatestInfo decides success or
     * failure, and 未支付 only closes the dialog.
     */
    internal fun showInquireDialog() {
        val dialog = CommonDialog(this, R.style.CustomDialog)
        dialog.setType(0)
        dialog.setTitle("是否已支付？")
        dialog.setAgreeText("已支付")
        dialog.setDisagreeText("未支付")
        dialog.setAgree {
            dialog.dismiss()
            userViewModel.getUserInfo()
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polling so timer ticks don't reach this activity after it is destroyed.
        timer?.cancel()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
