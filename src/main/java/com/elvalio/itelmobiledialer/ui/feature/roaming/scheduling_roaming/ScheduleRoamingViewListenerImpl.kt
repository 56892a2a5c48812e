package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import com.nurutalk.app.R
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The schedule form's actions: a new schedule starts at the current date and time, the date and
 * the time are picked with the platform pickers, and save stores the schedule (a new one, or the
 * one being edited) through saveSuccessFul.
 */
class ScheduleRoamingViewListenerImpl(private val fragment: ScheduleRoamingFragment) {

    /** Fills the form with now, for a schedule that is not stored yet. */
    fun showNewSchedule() {
        val now = Calendar.getInstance()
        fragment.year = now.get(Calendar.YEAR)
        fragment.month = now.get(Calendar.MONTH)
        fragment.day = now.get(Calendar.DAY_OF_MONTH)
        fragment.hour = now.get(Calendar.HOUR_OF_DAY)
        fragment.minute = now.get(Calendar.MINUTE)
        showDate()
        showTime()
        fragment.loaded = true
        fragment.viewModel.saveEnabled.value = true
    }

    fun onDateClick() {
        DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
            fragment.year = year
            fragment.month = month
            fragment.day = day
            showDate()
            fragment.viewModel.saveEnabled.value = true
        }, fragment.year, fragment.month, fragment.day).show()
    }

    fun onTimeClick() {
        TimePickerDialog(fragment.requireContext(), { _, hour, minute ->
            fragment.hour = hour
            fragment.minute = minute
            showTime()
            fragment.viewModel.saveEnabled.value = true
        }, fragment.hour, fragment.minute, true).show()
    }

    /** Stores the schedule off the main thread; saveSuccessFul reports the outcome. */
    fun onSaveClick() {
        val item = fragment.scheduleItem ?: ScheduleRoamingItem()
        item.year = fragment.year
        item.month = fragment.month
        item.day = fragment.day
        item.hour = fragment.hour
        item.minute = fragment.minute
        fragment.scheduleItem = item
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fragment.saveSuccessFul()
        }
    }

    private fun showDate() {
        // The stored month is zero-based.
        fragment.date = AppUtils.reformatDate("${fragment.year}-${fragment.month + 1}-${fragment.day}")
        fragment.viewModel.date.value = fragment.date
    }

    private fun showTime() {
        fragment.time = "${fragment.hour}:${fragment.minute}"
        fragment.viewModel.hour.value = twoDigits(fragment.hour)
        fragment.viewModel.minute.value = twoDigits(fragment.minute)
    }

    private fun twoDigits(value: Int): String = when {
        value == 0 -> fragment.getString(R.string._00)
        value < 10 -> fragment.getString(R.string._0) + value
        else -> value.toString()
    }
}
