/*
 * Shows a paged list of cloud sound records with pull-to-refresh, load-more, back navigation and a
 * link to a batch screen. Setup runs from onViewCreated: initView sizes the status-bar filler and
 * wires the header, then initList wires the adapter and requests the first page. Every load goes
 * through SoundRecordViewModel.getCloudRecordList, and a ListObserver on loadState reads
 * cloudSoundRecordList into the adapter and reports the loaded page back to the local page
 * counter.
 */
package cn.torrivex.sound_recorder.ui.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.ListObserver
import cn.torrivex.sound_recorder.data.CloudSoundRecord
import cn.torrivex.sound_recorder.databinding.FragmentCloudRecordListBinding
import cn.torrivex.sound_recorder.ui.cloud.adapter.CloudRecordAdapter
import cn.torrivex.sound_recorder.util.StatusBarUtils
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudRecordListFragment : Hilt_CloudRecordListFragment() {

    /**
     * Scoped to this fragment, so the ViewModel outlives view recreation but is not shared with
     * other screens.
     */
    private val soundRecordViewModel by viewModels<SoundRecordViewModel>()

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentCloudRecordListBinding

    private lateinit var adapter: CloudRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudRecordListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The params are reassigned after editing so the view picks up the status-bar height.
        binding.viewStatusFill.layoutParams = binding.viewStatusFill.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(requireContext())
        }
        binding.tvMainTitle.text = "云端"

        binding.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        binding.tvSubTitle.setOnClickListener {
            findNavController().navigate(R.id.cloud_record_to_cloud_record_batch)
        }

        initList()
    }

    private fun initList() {
        adapter = CloudRecordAdapter()
        // Captured by the load-more listener and the ListObserver callback; it starts at 1 to
        // match the first load.
        var currentPage = 1
        binding.swipe.setOnRefreshListener {
            // A refresh always asks for page 1 with the same empty filters as the first load.
            soundRecordViewModel.getCloudRecordList(1, "", emptyList())
        }
        binding.recordRv.layoutManager = LinearLayoutManager(requireContext())
        binding.recordRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        adapter.loadMoreModule.setOnLoadMoreListener {
            // For example, after page 3 is reported this asks for page 4; currentPage only moves
            // when ListObserver calls srcCurrentPage.
            soundRecordViewModel.getCloudRecordList(currentPage + 1, "", emptyList())
        }
        adapter.setOnItemClickListener { _, _, _ ->
        }
        adapter.addChildClickViewIds(R.id.frame_more_operation)
        adapter.setOnItemChildClickListener { _, _, _ ->
        }

        // first load
        soundRecordViewModel.getCloudRecordList(
            1,
            "",
            emptyList()
        )

        // Tied to viewLifecycleOwner so the observer is dropped with the view and does not touch a
        // stale binding.
        soundRecordViewModel.loadState.observe(
            viewLifecycleOwner,
            ListObserver<CloudSoundRecord>(
                context = requireContext(),
                refreshLay = binding.swipe,
                srcPage = { soundRecordViewModel.paramSoundRecordPage },
                srcCurrentPage = { page -> currentPage = page },
                dataSetObservable = { soundRecordViewModel.cloudSoundRecordList.value },
                adapter = adapter
            )
        )

    }
}
