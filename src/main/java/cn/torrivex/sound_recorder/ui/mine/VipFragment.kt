/*
 * Runs the membership purchase screen: it loads a horizontal price list, lets the user choose a
 * tier and a payment channel, then starts an Alipay or WeChat Pay order. Tapping btnPay2 checks
 * that a tier is chosen and requests the user. The userInfo observer then either warns an existing
 * member or reveals the payment panel. Tapping btnPay creates a trade number and asks for order
 * info, whose observers launch the matching payment SDK. Payment results lead to an OpenInstall
 * effect report and a user refresh, and userLatestInfo finally toasts success and navigates back.
 * vipTypeId, payWay and outTradeNo carry state between these callbacks.
 */
package cn.torrivex.sound_recorder.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.Constant
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.data.PayResult
import cn.torrivex.sound_recorder.databinding.FragmentVipBinding
import cn.torrivex.sound_recorder.ui.mine.adapter.PriceAdapter
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.widget.CommonDialog
import com.alipay.sdk.app.PayTask
import com.fm.openinstall.OpenInstall
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class VipFragment : Hilt_VipFragment() {
    private lateinit var binding: FragmentVipBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Holds -1 until a price item is tapped; the tapped item's id replaces it and is sent as a
     * string with every order request.
     */
    private var vipTypeId = -1
    /**
     * Regenerated on each btnPay tap and reused by the Alipay handler to query order state, so a
     * second tap before the result arrives makes the query target the newer order.
     */
    private var outTradeNo = ""
    private val SDK_PAY_FLAG = 1

    /**
     * Only the value 1 selects Alipay; the order request sends every other value down the WeChat
     * branch.
     */
    private var payWay = 1 // 默认支付宝

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Alipay runs on a worker thread, and this handler carries its result back to the looper of
     * the thread that created the fragment, so view model calls happen there.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String?, String?>)

                val resultInfo = payResult.result // 同步返回需要验证的信息
                val resultStatus = payResult.resultStatus

                Log.i("outTradeNo---", outTradeNo)
                // 支付结果以服务端查询为准
                userViewModel.getAlipayOrderState(outTradeNo)

                TextUtils.equals(resultStatus, "9000")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVipBinding.inflate(inflater, container, false)
        return binding.root// Inflate the layout for this fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // Sizes the filler view to the status bar height so the title bar sits below it;
        // reassigning layoutParams makes the view lay out again.
        binding.topBar.viewStatusFill.layoutParams =
            binding.topBar.viewStatusFill.layoutParams.apply {
                height = statusBarHeight
            }
        binding.topBar.tvMainTitle.text = "会员中心"
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        // 价格列表
        initPriceList()

        binding.btnPay2.setOnClickListener {
            // Disabled to block repeat taps; the early return below and the userInfo observer both
            // enable it again.
            binding.btnPay2.isEnabled = false
            // 加验如果已经是会员，则提示，不让重复购买

            // 选后才能购买
            if (vipTypeId == -1) {
                showToast(this, "请先选择所需购买的会员类型！")
                binding.btnPay2.isEnabled = true
                return@setOnClickListener
            }

            // The answer arrives through the userInfo observer, which decides whether the payment
            // panel opens.
            userViewModel.getUser()
        }

        binding.ivPayClose.setOnClickListener {
            showCancelDialog()
        }

        binding.btnPay.setOnClickListener {
            // 生成UUID
            val uuid = UUID.randomUUID().toString()
            // A 36-character UUID loses its four hyphens, leaving a 32-character trade number.
            outTradeNo = uuid.replace("-", "")
            Log.i("outTradeNo---", outTradeNo)

            if (payWay == 1) {
                userViewModel.getAlipayOrderInfo(outTradeNo, vipTypeId.toString())
            } else {
                userViewModel.getWxPayOrderInfo(outTradeNo, vipTypeId.toString())
            }
        }

        binding.tvVipServer.setOnClickListener {
            toH5Fragment("会员协议", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 3))
        }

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
     * 前往普通H5界面Fragment
     */
    private fun toH5Fragment(title: String, url: String) {
        // The title and url ride in the bundle of the vip_to_h5 navigation action.
        val bundle = bundleOf(Pair("title", title), Pair("url", url))
        findNavController().navigate(R.id.vip_to_h5, bundle)
    }


    private fun initData() {

        // 网络请求状态监听回调
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog = dialog, "加载中..."))

        // 获取支付宝支付信息回调
        userViewModel.alipayOrderInfo.observe(viewLifecycleOwner) {
            // The order string goes to payV2, which hands it to the Alipay SDK on a background
            // thread.
            payV2(it)
        }
        // 查询支付宝支付状态回调
        userViewModel.alipayResult.observe(viewLifecycleOwner) {
            // 上报支付成功数据
            OpenInstall.reportEffectPoint("buyVip", (it.data.invoiceAmount.toDouble() * 100).toLong())
            userViewModel.getUserInfo()
        }


        // 获取微信支付信息回调
        userViewModel.wxPayOrderInfo.observe(viewLifecycleOwner) {
            val req = PayReq()
            req.appId = it.appid
            req.partnerId = it.partnerid
            req.prepayId = it.prepayid
            // WeChat Pay's app payment expects this fixed package value rather than one taken from
            // the server response.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = it.noncestr
            req.timeStamp = it.timestamp
            req.sign = it.sign

            // The API is created without an app id and registered before sendReq, which hands the
            // request to the WeChat app.
            val api = WXAPIFactory.createWXAPI(requireContext(), null)
            api.registerApp("WX_APP_ID_PLACEHOLDER")
            api.sendReq(req)
        }
        // 查询微信支付状态回调
        userViewModel.wxPayResult.observe(viewLifecycleOwner) {
            // Unlike the Alipay observer, this path reports and refreshes only when result_code is
            // SUCCESS.
            if (it.data.result_code == "SUCCESS") {
                // 上报支付成功数据
                OpenInstall.reportEffectPoint("buyVip", it.data.total_fee.toLong())
                userViewModel.getUserInfo()
            }
        }


        // 支付完成后获取最新用户信息回调
        userViewModel.userLatestInfo.observe(viewLifecycleOwner) {
            showToast(this, "支付成功")
            // Leaves the purchase screen once the refreshed user has arrived.
            findNavController().navigateUp()
        }

        // 刷新会员状态回调
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            // A null user counts as a non-member, so the payment panel still opens.
            if (it != null && it.isVipValid) {
                showToast(this, "您已开通会员，请勿重复开通")
            } else {
                binding.btnPay2.visibility = View.GONE
                binding.linearPay.visibility = View.VISIBLE
            }
            // Runs in both branches, so the button never stays disabled after a reply.
            binding.btnPay2.isEnabled = true
        }
    }

    /**
     * Agreeing hides the payment panel and brings back btnPay2, so the user has to pass the
     * membership check again; disagreeing only closes the dialog.
     */
    private fun showCancelDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(0)
        dialog.setTitle("是否放弃优惠支付？")
        dialog.setAgree {
            dialog.dismiss()
            binding.btnPay2.visibility = View.VISIBLE
            binding.linearPay.visibility = View.GONE
        }
        dialog.setDisagree { dialog.dismiss() }
        dialog.show()
    }

    private fun initPriceList() {
        val priceAdapter = PriceAdapter()

        binding.priceRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.priceRv.adapter = priceAdapter

        // The ListObserver's srcCurrentPage callback writes the current page here.
        var page = 1

        priceAdapter.setEmptyView(R.layout.empty_list)
        priceAdapter.setOnItemClickListener { adapter, _, position ->
            selectPrice(position, priceAdapter)
            // The tapped item's id becomes the tier sent to the order requests.
            vipTypeId = priceAdapter.data[position].id
            binding.tvVipPayPrice.text = priceAdapter.data[position].price.toString()
            binding.tvBuyTitle.text = "多多录音机" + priceAdapter.data[position].title
            // A full refresh is needed because selectPrice changed the flag on every item, not
            // only the tapped one.
            priceAdapter.notifyDataSetChanged()
        }

        userViewModel.loadPriceList()

        // This observer is tied to the view's lifecycle, so a new view brings one of its own.
        userViewModel.loadState.observe(viewLifecycleOwner, ListObserver(requireContext(),
            srcPage = { userViewModel.paramPricePage },
            srcCurrentPage = { page = it },
            dataSetObservable = { userViewModel.priceList.value },
            adapter = priceAdapter))
    }

    /**
     * 设置选择为切换vip数据
     */
    private fun selectPrice(position: Int, adapter: PriceAdapter) {
        // Exactly one item ends up with isSelect 1; with three items and position 1 the flags
        // become 0, 1, 0.
        for (i in 0 until adapter.data.size) {
            if (position == i) {
                adapter.data[i].isSelect = 1
            } else {
                adapter.data[i].isSelect = 0
            }
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo orderInfo的获取必须来自服务端；
     */
    private fun payV2(orderInfo: String) {
        val aliPayRunnable = Runnable {
            val alipay = PayTask(requireActivity())
            // payV2 blocks until the user leaves the Alipay screen, and true asks the SDK to show
            // its loading view; this blocking is why it runs on its own thread.
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())

            // The result map travels as msg.obj under SDK_PAY_FLAG, which is the only code
            // mHandler acts on.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(aliPayRunnable)
        payThread.start()
    }
}
