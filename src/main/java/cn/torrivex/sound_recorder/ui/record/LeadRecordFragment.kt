package cn.torrivex.sound_recorder.ui.record

import android.Manifest
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.databinding.FragmentLeadRecordBinding
import cn.torrivex.sound_recorder.extensions.config
import cn.torrivex.sound_recorder.util.MediaUtils
import cn.torrivex.sound_recorder.util.PermissionUtils
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.util.showToast
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.commons.extensions.formatSize
import com.example.commons.extensions.getFormattedDuration
import com.example.commons.helpers.ensureBackgroundThread
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Audio import: the device's audio files, paged, filtered by the search text; one file is imported
 * with its add button, the ticked ones with the import button. Importing copies them into the
 * current recordings folder.
 */
@AndroidEntryPoint
class LeadRecordFragment : Hilt_LeadRecordFragment() {
    private lateinit var binding: FragmentLeadRecordBinding
    private val soundRecordViewModel: SoundRecordViewModel by viewModels()
    private lateinit var loader: LocalMediaPageLoader
    private val pageSize = 60
    private var page = 1
    private val selected = linkedSetOf<Long>()
    private lateinit var adapter: LeadAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLeadRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.topBar.tvMainTitle.text = arguments?.getString("title")
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }

        adapter = LeadAdapter()
        binding.recordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.recordRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.data[position].id
            if (!selected.remove(id)) selected.add(id)
            adapter.notifyItemChanged(position)
        }
        adapter.addChildClickViewIds(R.id.frame_lead_add)
        adapter.setOnItemChildClickListener { _, _, position -> importFiles(listOf(adapter.data[position])) }
        binding.btnLeadRecord.setOnClickListener { importFiles(adapter.data.filter { it.id in selected }) }

        soundRecordViewModel.loadState.observe(
            viewLifecycleOwner,
            ListObserver(
                requireContext(), binding.swipe, { soundRecordViewModel.paramLocalMediaPage }, { page = it },
                {
                    val keyword = binding.etSearch.text.toString()
                    soundRecordViewModel.localMediaList.value?.filter { it.fileName.orEmpty().contains(keyword, true) }
                },
                adapter
            )
        )

        requestPermissions(
            0,
            arrayOf(if (Build.VERSION.SDK_INT > 32) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE),
            object : PermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    loader = PictureSelector.create(this@LeadRecordFragment)
                        .dataSource(SelectMimeType.ofAudio())
                        .buildMediaLoader() as LocalMediaPageLoader
                    binding.swipe.setOnRefreshListener { load(1) }
                    binding.etSearch.doAfterTextChanged { load(1) }
                    adapter.loadMoreModule.setOnLoadMoreListener { load(page + 1) }
                    load(1)
                }

                override fun onPermissionDenied() {
                    binding.swipe.isRefreshing = false
                    showToast(this@LeadRecordFragment, "未获得读取音频权限")
                }
            })
    }

    private fun load(pageToLoad: Int) {
        loader.loadPageMediaData(-1L, pageToLoad, pageSize, object : OnQueryDataResultListener<LocalMedia>() {
            override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                soundRecordViewModel.getLocalMediaList(pageToLoad, pageSize, result)
            }
        })
    }

    /**
     * Files already in the folder under the same name are skipped, so a recording listed here is
     * never copied onto itself.
     */
    private fun importFiles(items: List<LocalMedia>) {
        if (items.isEmpty()) return showToast(this, "请选择所需导入的音频")
        val context = requireContext().applicationContext
        val folder = File(context.config.saveRecordingsFolder).apply { mkdirs() }
        showLoading("导入中...")
        ensureBackgroundThread {
            val ok = try {
                items.forEach { media ->
                    val out = File(folder, media.fileName)
                    if (out.exists()) return@forEach
                    val input = if (MediaUtils.isContent(media.path)) context.contentResolver.openInputStream(Uri.parse(media.path))
                    else File(media.path).inputStream()
                    input?.use { i -> out.outputStream().use { i.copyTo(it) } }
                    MediaScannerConnection.scanFile(context, arrayOf(out.absolutePath), null, null)
                }
                true
            } catch (e: Exception) {
                false
            }
            activity?.runOnUiThread {
                dismissLoading()
                showToast(context, if (ok) "导入成功" else "导入失败")
                selected.clear()
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(Events.RecordingCompleted())
            }
        }
    }

    private inner class LeadAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_lead_record), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            holder.setText(R.id.tv_title, item.fileName)
            holder.setText(R.id.tv_duration, (item.duration / 1000).toInt().getFormattedDuration())
            holder.setText(R.id.tv_size, item.size.toInt().formatSize())
            holder.setImageResource(R.id.iv_is_batch, if (item.id in selected) R.drawable.ic_check_true else R.drawable.ic_check_false)
        }
    }
}
