/*
 * Shows a roaming-schedule form whose layout is bound to an activity-scoped view model and a
 * listener, either for a new schedule or for editing a stored one. onCreateView builds the view
 * model, listener and binding, which onViewCreated relies on. onViewCreated sets the title, then
 * reads the "ROAMING_ID" argument. A nonzero id fetches the stored item on the IO dispatcher, then
 * copies its date and time into fields and view-model values on the main thread. When the fragment
 * has no arguments at all, the listener is asked to show a new schedule.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.nurutalk.app.R
import com.solnetro.base.apputil.view.fragmentEnterExit
import com.solnetro.base.data.db.entities.ScheduleRoamingItem
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo
import com.elvalio.itelmobiledialer.base.BaseFragment

import app.databinding.FragmentScheduleRoamingBinding

import app.util3.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ScheduleRoamingFragment : BaseFragment() {

    lateinit var viewModel: ScheduleRoamingViewModel
    lateinit var listener: ScheduleRoamingViewListenerImpl

    /**
     * Date and time parts are copied from the loaded item; month keeps the item's value and gets
     * one added only when the date string is built.
     */
    var year = 0
    var month = 0
    var day = 0

    var hour = 0
    var minute = 0

    var date: String? = null
    var time: String? = null

    /**
     * Set to true once the main-thread fill has run, even if no item was found.
     */
    var loaded = false
    var scheduleItem: ScheduleRoamingItem? = null

    var uri: Uri? = null

    var counter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentEnterExit()

        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to the activity, so other screens of the same activity see the same title, date,
        // hour and minute values.
        viewModel =
            ViewModelProvider(requireActivity()).get(ScheduleRoamingViewModel::class.java)
        listener = ScheduleRoamingViewListenerImpl(this)

        val binding: FragmentScheduleRoamingBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_schedule_roaming, container, false
        )

        binding.listener = listener
        binding.viewModel = viewModel
        // Needed so the layout's bound values update when the view model changes.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.title.value = getString(R.string.title_schedule_roaming)

        arguments?.let {
            // Bundle.getLong yields 0 when the key is absent, so a bundle without an id counts as
            // not editing; in that case neither branch below runs.
            val columnID = it.getLong("ROAMING_ID")
            Timber.d("columnID = $columnID")

            // An existing schedule is being edited: load it off the main thread, then fill the form
            if (columnID != 0.toLong()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The item is written from the IO thread and only read after switching to
                    // Main.
                    scheduleItem = ScheduleRoamingItemRepo.get().getParticularItem(columnID)

                    withContext(Dispatchers.Main) {
                        Timber.d("editScheduled task started")
                        viewModel.title.value = getString(R.string.title_edit_schedule_roaming)

                        if (scheduleItem != null) {
                            year = scheduleItem!!.year
                            month = scheduleItem!!.month
                            day = scheduleItem!!.day

                            hour = scheduleItem!!.hour
                            minute = scheduleItem!!.minute

                            date = AppUtils.reformatDate("$year-${month + 1}-$day")
                            // Not zero-padded, so 7 hours and 5 minutes becomes "7:5".
                            time = "$hour:$minute"

                            viewModel.date.value = date
                            // Values 1 to 9 get the _0 string in front, e.g. hour 7 becomes that
                            // string followed by "7"; 0 uses _00 and 10 or more is shown as is.
                            viewModel.hour.value = if (hour == 0) {
                                getString(R.string._00)

                            } else if (hour >= 1 && hour < 10) {
                                getString(R.string._0) + hour.toString()

                            } else {
                                hour.toString()

                            }

                            viewModel.minute.value = if (minute == 0) {
                                getString(R.string._00)
                            } else if (minute >= 1 && minute < 10) {
                                getString(R.string._0) + minute.toString()
                            } else {
                                minute.toString()
                            }

                        } else {
                            Timber.w("scheduleRoamingItem is null")
                        }

                        loaded = true
                    }


                }
            }


        } ?: run {

            // Runs only when the fragment was created without any arguments.
            listener.showNewSchedule()

        }

    }


}
