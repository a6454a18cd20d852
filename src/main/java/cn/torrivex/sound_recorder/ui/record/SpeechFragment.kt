/*
 * Runs a hold-to-talk screen that streams speech to a recognition engine and shows the growing
 * transcript in an editable field, with copy and export-and-share actions. initView wires the
 * buttons and the touch area, then initSpeechEngine sets the engine options, initialises the
 * engine and registers this fragment as its listener. A press sends the start directives and a
 * release sends the stop directive. Results arrive in onSpeechMessage, which merges them into
 * totalText and lastSentence on the UI thread. Sharing writes the field to a .txt or .docx file
 * and hands its path to a share intent, and onDestroy releases the engine.
 */
package cn.torrivex.sound_recorder.ui.record

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.MyApplication
import cn.torrivex.sound_recorder.databinding.FragmentSpeechBinding
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.widget.CommonBottomDialog
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.example.commons.extensions.getCurrentFormattedDateTime
import com.example.commons.extensions.sharePathsIntent
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class SpeechFragment : Hilt_SpeechFragment(), SpeechEngine.SpeechListener {
    private lateinit var binding: FragmentSpeechBinding
    private var engine: SpeechEngine? = null
    /**
     * Holds the handle returned by createEngine. Every engine call takes it, so it is set before
     * any directive is sent.
     */
    private var engineHandler:Long = 0//声音引擎的实例
    /**
     * Holds the finished sentences; the field shows totalText followed by the sentence still in
     * progress.
     */
    private var totalText = "" //已识别的全部文本
    /**
     * Holds the latest partial result of the current sentence. Each result replaces it until it is
     * added to totalText.
     */
    private var lastSentence = "" //最后一句话

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = FragmentSpeechBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Sizes the fill view to the status bar height, so the title bar sits below the status
        // bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusFill.layoutParams = layoutParams
        binding.tvMainTitle.text = "实时转文字"

        //返回
        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        //复制文本
        binding.ivTopCopy.setOnClickListener {
            val input = binding.etResult.text.toString()
            //内容空逻辑
            if (binding.etResult.text.toString().isEmpty()) {
                showToast("暂无可用文本")
                return@setOnClickListener
            }
            // Copies the field's current text as plain text, including any edits the user has
            // typed.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", input)
            clipboard.setPrimaryClip(clip)
            showToast("已复制到粘贴板")
        }

        //分享文本
        binding.ivTopShare.setOnClickListener {
            if (binding.etResult.text.toString().isEmpty()) {
                showToast("暂无可用文本")
                return@setOnClickListener
            }
            //显示弹窗
            showShareDialog()
        }

        //触摸说话
        binding.linearSpeech.setOnTouchListener { _, event ->
            when(event.action) {
                // Press calls startSpeech, and release or a cancelled touch calls stopSpeech.
                MotionEvent.ACTION_DOWN -> startSpeech()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopSpeech()
            }
            // Returning true consumes ACTION_DOWN, which Android needs before it delivers the
            // later ACTION_UP or ACTION_CANCEL to this view.
            true
        }
        initSpeechEngine()
    }
    private fun startSpeech() {
        // Sends directive 2001 and then 1000 on each press, in that order. While engine is null,
        // both calls do nothing.
        engine?.sendDirective(engineHandler,2001,"")
        engine?.sendDirective(engineHandler,1000,"")
        binding.ivSpeech.setImageResource(R.drawable.ic_speech_down)
        binding.tvSpeech.text = "松开结束"
        binding.tvSpeech.setTextColor(Color.parseColor("#86878A"))
        // Commits the previous press's last sentence, so the new press's results do not overwrite
        // it, and clears it so that an empty result does not commit it again.
        totalText += lastSentence
        lastSentence = ""
    }
    private fun stopSpeech() {
        // Sends a single directive on release and puts the button back in its idle hold-to-talk
        // look.
        engine?.sendDirective(engineHandler,1100, "")
        binding.ivSpeech.setImageResource(R.drawable.ic_speech)
        binding.tvSpeech.text = "按住说话"
        binding.tvSpeech.setTextColor(Color.parseColor("#000000"))
    }

    private fun initSpeechEngine() {
        // Prepares the environment before getInstance and createEngine. All options are then set
        // before initEngine runs.
        SpeechEngineGenerator.PrepareEnvironment(requireActivity().applicationContext, MyApplication.app)
        engine = SpeechEngineGenerator.getInstance()
        engineHandler = engine?.createEngine() as Long

        // 引入必要设置项，需手动进行修改。
        engine!!.setOptionString(engineHandler, "engine_name", "asr")
        engine!!.setOptionString(engineHandler, "uid", Build.MODEL)
        engine!!.setOptionString(engineHandler, "device_id", StatusBarUtils.getAndroidId(requireContext()))
        engine!!.setOptionString(engineHandler, "log_level", "TRACE")
        engine!!.setOptionString(engineHandler, "debug_path",
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath)

        // SaaS平台配置项。
        engine!!.setOptionString(engineHandler, "appid", "YOUR_APP_ID")
        engine!!.setOptionString(engineHandler, "token", "Bearer;YOUR_ACCESS_TOKEN")
        engine!!.setOptionString(engineHandler, "asr_address", "wss://openspeech.bytedance.com")
        engine!!.setOptionString(engineHandler, "asr_uri", "/api/v2/asr")

        // 识别集群配置项。
        engine!!.setOptionString(engineHandler, "asr_cluster", "volcengine_streaming_common")

        //数据源自动（SDK处理）
        engine!!.setOptionString(engineHandler, "recorder_data_source_type", "Recorder")
        //最长录音时间，超过时间自动结束识别
        engine!!.setOptionInt(engineHandler, "vad_max_speech_duration", 60000)

        //是否开启二遍识别
        engine!!.setOptionBoolean(engineHandler, "asr_enable_ddc", true)
        //识别后文本中是否加标点
        engine!!.setOptionBoolean(engineHandler, "asr_show_nlu_punctuation", true)
        engine!!.setOptionBoolean(engineHandler, "asr_disable_end_punc", true)
        //自动停止识别
        engine!!.setOptionBoolean(engineHandler, "asr_auto_stop", false)
        //识别结果类型
        engine!!.setOptionString(engineHandler, "asr_result_type", "single")

        //需要设置engine context
        engine!!.setContext(requireContext())

        //初始化引擎
        val ret = engine!!.initEngine(engineHandler
        )
        // A nonzero return only shows a toast. Setup carries on, and the listener is still
        // registered.
        if (ret != 0) {
            //引擎未初始化
            showToast("Init Engine Faile: $ret")
        }

        // 设置识别结果的回调。
        engine!!.setListener(this)
    }

    override fun onSpeechMessage(type: Int, data: ByteArray?, len: Int) {
        //需要把 data转换成string，查看message内容
        val content = String(data!!)
        // Posts the work to the main thread because it touches the binding and shows toasts.
        requireActivity().runOnUiThread(Runnable() {
            try {
                //解析识别结果
                val jsonObject = JSONObject(content)
                // Messages without a result key are ignored. A parse error, a result that is not
                // an array or an empty array throws JSONException, which is only printed.
                if (jsonObject.has("result")) {
                    // A code other than 1000 shows the message text, but the result below is still
                    // processed.
                    if (jsonObject.optInt("code") != 1000) {
                        showToast(jsonObject.optString("message"))
                    }
                    val resultArray = jsonObject.getJSONArray("result")
                    val resultObject = resultArray.getJSONObject(0)
                    //获取识别分句
                    val text = resultObject.getString("text")
                    //非空判断
                    if (text.isEmpty() && lastSentence.isNotEmpty()) {
                        totalText += lastSentence
                    }
                    lastSentence = text
                    //显示内容
                    binding.etResult.setText(totalText + text)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }


    //展示分享弹窗
    private fun showShareDialog() {
        val dialog = CommonBottomDialog(requireContext(), R.style.BottomSheetEdit)
        dialog.setType(4)
        dialog.setCancel { dialog.dismiss() }
        // The Word option exports a .docx file (isTxt false), and the TXT option exports a .txt
        // file (isTxt true).
        dialog.setWordShare {
            dialog.dismiss()
            textToTxtOrWordFile(false)
        }
        dialog.setTxtShare {
            dialog.dismiss()
            textToTxtOrWordFile(true)
        }
        dialog.show()
    }

    //将Text文件导出txt或word文件并分享
    private fun textToTxtOrWordFile(isTxt: Boolean) {
        var fileOS: FileOutputStream? = null
        val text = binding.etResult.text.toString()
        // Export files go in a Text folder under the app's external documents directory.
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/Text"
        //文件名称
        val prefix = if (isTxt) "实时转文字_" else ""
        val suffix = if (isTxt) ".txt" else ".docx"
        // A text export is named 实时转文字_, then the formatted date and time, then .txt. A Word
        // export has no prefix and ends in .docx.
        val fileName = prefix + requireContext().getCurrentFormattedDateTime() + suffix
        val fileDir = File(path)
        //如果保存目录不存在,则创建
        if (!fileDir.exists()) {
            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure shows up later as an exception while writing.
            fileDir.mkdirs()
        }
        //文件存储路径
        val myFile = File(fileDir, fileName)
        try {
            if (!isTxt) {
                // Puts the whole text into a single run of a single paragraph.
                val document = XWPFDocument()
                val paragraph = document.createParagraph()
                val run = paragraph.createRun()
                run.setText(text)
                fileOS = FileOutputStream(myFile)
                document.write(fileOS)
                fileOS.close()
            }else {
                // use closes the writer even when writing fails, and println adds a line separator
                // after the text.
                myFile.printWriter().use {
                    it.println(text)
                }
            }
        } catch (e: Exception) {
            // Closes the docx stream if it was opened before the failure. It then reports the
            // error and returns without sharing.
            fileOS?.close()
            showToast("文件导出失败，请重试")
            return
        }
        // Sharing depends on whether the file exists; a failed write has returned above.
        if (myFile.exists()) {
            shareFile(myFile.absolutePath)
        }else {
            showToast("文件导出失败，请重试")
        }
    }

    /**
     * 系统分享文件
     *
     * @param filePath
     */
    private fun shareFile(filePath: String) {
        // Wraps the one path in a list, which sharePathsIntent takes together with the app's
        // package name.
        val paths = arrayListOf(filePath)
        requireActivity().sharePathsIntent(paths,requireContext().packageName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine by its handle. Setting engine to null turns any later engine?. call
        // into a no-op.
        engine?.destroyEngine(engineHandler)
        engine = null
    }
}
