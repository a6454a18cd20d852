/*
 * Hosts three pages in a ViewPager2 and keeps the pager in step with a bottom navigation bar.
 * onCreateView inflates FragmentMainBinding. onViewCreated then installs a page adapter and two
 * listeners that translate between pager positions and menu item ids. The tabs array is the only
 * mapping between the two, so its order must match the adapter's positions.
 */
package cn.torrivex.sound_recorder.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.databinding.FragmentMainBinding
import cn.torrivex.sound_recorder.ui.file.FileFragment
import cn.torrivex.sound_recorder.ui.home.HomeFragment
import cn.torrivex.sound_recorder.ui.mine.MineFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The tab host: the pager holds home, the recordings list and mine, in the order of the bottom
 * navigation items, and each follows the other.
 */
@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {
    private lateinit var binding: FragmentMainBinding
    /**
     * Position i pairs with tabs[i]: 0 with record, 1 with calendar, 2 with mine; the adapter's
     * count is its size, 3.
     */
    private val tabs = intArrayOf(R.id.record, R.id.calendar, R.id.mine)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages live in the child fragment manager and follow the view's lifecycle rather than the
        // fragment's, so they go away with the view.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = tabs.size

            // Any position past 1 yields MineFragment; with a count of 3 that is only position 2.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> FileFragment()
                else -> MineFragment()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe to page 1 selects R.id.calendar. Setting the selected id also runs the
                // item listener below, which sets the pager to that same page.
                binding.bottomNavigationView.selectedItemId = tabs[position]
            }
        })
        binding.bottomNavigationView.setOnItemSelectedListener {
            // Tapping mine gives indexOf 2 and shows MineFragment; an id missing from tabs would
            // give -1. Returning true keeps the tapped item shown as selected.
            binding.viewPager.currentItem = tabs.indexOf(it.itemId)
            true
        }
    }
}
