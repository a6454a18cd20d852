/*
 * Shows a month calendar in which each day of the chosen month displays its count, loaded one
 * month at a time from CalendarViewModel. The previous and next frames move a java.util.Calendar
 * by one month, update the "yyyy-MM" heading and request that month's counts. The calendar list
 * cannot be dragged, so the frames are the only way to change month. Each monthlyCount emission
 * sets the calendar up again, scrolls to the month held in scrollDate, shows the total and rebinds
 * the header and day binders so the cells read the new result. Tapping a day that has a count
 * opens the record destination for that date.
 */
package cn.torrivex.sound_recorder.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.base.vm.LoadingObserver
import cn.torrivex.sound_recorder.databinding.DialogCalendarBinding
import cn.torrivex.sound_recorder.ui.calendar.utils.DayViewContainer
import cn.torrivex.sound_recorder.ui.calendar.utils.MonthViewContainer
import cn.torrivex.sound_recorder.viewmodel.CalendarViewModel
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class CalendarFragment : Hilt_CalendarFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated calls initView, so initView can
     * use it.
     */
    private lateinit var binding: DialogCalendarBinding
    private val calendarViewModel: CalendarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The titles start on the same day as the grid, the locale's first day of the week.
        val daysOfWeek = daysOfWeek(firstDayOfWeekFromLocale())
        // Both the calendar range below and the java.util.Calendar start from the current month,
        // so the heading and the scroll target begin in step.
        var currentMonth = YearMonth.now()
        // The setup range runs 100 months either side of the current month.
        var startMonth = currentMonth.minusMonths(100)
        var endMonth = currentMonth.plusMonths(100)
        val firstDayOfWeek = firstDayOfWeekFromLocale()
        var curDate = ""
        // Shared with the click handlers and read only when counts arrive, so the calendar scrolls
        // to the month that was last requested.
        var scrollDate = currentMonth
        // Pads the month to two digits so the request key is always "yyyy-MM": month 3 gives
        // "-03", and month 11 gives "-11".
        if (currentMonth.monthValue < 10)
            curDate = "${currentMonth.year}" + "-0" + currentMonth.monthValue
        else
            curDate = "${currentMonth.year}" + "-" + currentMonth.monthValue
        calendarViewModel.getMonthlyCount(curDate)
        // Tracks the month chosen with the buttons. Its day field may clamp in short months, but
        // only the year and month are read.
        val calendar = Calendar.getInstance()
        calendarViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )
        binding.tvCurrentDate.text = curDate

        binding.calendarView.layoutManager =
            LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        // Consumes touches that reach the list itself, so it cannot be dragged to another month.
        binding.calendarView.setOnTouchListener { _, _ -> true }

        binding.framePre.setOnClickListener {
            // Calendar.MONTH is zero-based, hence the +1 below. Stepping back from January rolls
            // to December of the previous year.
            calendar.add(Calendar.MONTH, -1)
            var curDate = ""
            if (calendar.get(Calendar.MONTH) + 1 < 10)
                curDate = "${calendar.get(Calendar.YEAR)}" + "-0" + (calendar.get(Calendar.MONTH) + 1)
            else
                curDate = "${calendar.get(Calendar.YEAR)}" + "-" + (calendar.get(Calendar.MONTH) + 1)
            binding.tvCurrentDate.text = curDate
            // Only records the target here; the scroll happens in the monthlyCount observer once
            // the new counts arrive.
            scrollDate = YearMonth.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
            )
            calendarViewModel.getMonthlyCount(curDate)
        }
        binding.frameNext.setOnClickListener {
            // Mirrors the previous handler; stepping on from December rolls to January of the next
            // year.
            calendar.add(Calendar.MONTH, 1)
            var curDate = ""
            if (calendar.get(Calendar.MONTH) + 1 < 10)
                curDate = "${calendar.get(Calendar.YEAR)}" + "-0" + (calendar.get(Calendar.MONTH) + 1)
            else
                curDate = "${calendar.get(Calendar.YEAR)}" + "-" + (calendar.get(Calendar.MONTH) + 1)
            binding.tvCurrentDate.text = curDate
            scrollDate = YearMonth.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
            )
            calendarViewModel.getMonthlyCount(curDate)
        }
        // Each emission rebuilds the setup and both binders, so every visible cell is bound again
        // against this month's result.
        calendarViewModel.monthlyCount.observe(viewLifecycleOwner, {
            binding.calendarView.apply {
                setup(startMonth, endMonth, firstDayOfWeek)
                scrollToMonth(scrollDate)
            }
            binding.tvCount.text = it.sumCount.toString().ifEmpty { "0" };
            binding.calendarView.monthHeaderBinder =
                object : MonthHeaderFooterBinder<MonthViewContainer> {
                    override fun create(view: View) = MonthViewContainer(view)

                    override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                        // The tag marks a header whose weekday titles are already filled, so a
                        // recycled header skips the refill.
                        if (container.titlesContainer.tag == null) {
                            container.titlesContainer.tag = data.yearMonth
                            container.titlesContainer.children
                                .map { it as TextView }
                                .forEachIndexed { index, textView ->
                                    val dayName =
                                        daysOfWeek[index].getDisplayName(
                                            TextStyle.SHORT,
                                            Locale.CHINA
                                        )
                                    textView.text = dayName.substring(1, 2) // 只填充“日”中的一个字
                                }
                        }
                    }
                }

            binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
                override fun create(view: View) = DayViewContainer(view)
                override fun bind(container: DayViewContainer, data: CalendarDay) {
                    container.dayText.text = data.date.dayOfMonth.toString()
                    // A recycled cell drops the count and click of the day it showed before.
                    container.frameCount.visibility = View.GONE
                    container.linearDay.setOnClickListener(null)
                    if (data.position == DayPosition.MonthDate) {
                        // A day gets its count and click only when some object in the result has a
                        // key equal to the day's ISO date, such as "2024-03-05". When several
                        // objects match, the last one wins.
                        it.result.forEach { jsonObject ->
                            jsonObject.keySet().forEach { key ->
                                if (key == data.date.toString()) {
                                    container.frameCount.visibility = View.VISIBLE
                                    container.dayCountText.text = jsonObject.get(key).toString()
                                    container.linearDay.setOnClickListener {
                                        // The destination receives the ISO date as "day" and the
                                        // value 1 as "flag".
                                        val bundle = bundleOf("day" to data.date.toString(), "flag" to 1)
                                        findNavController().navigate(R.id.calendar_to_record, bundle)
                                    }
                                }
                            }
                        }
                        container.dayText.setTextColor(resources.getColor((R.color.colorText2)))
                    } else {
                        // Days from the adjacent months that pad the grid are grey and never get a
                        // count or a click.
                        container.dayText.setTextColor(Color.GRAY)
                    }
                }
            }
        })
    }
}
