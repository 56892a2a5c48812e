/*
 * Saves the current schedule and leaves the form when the save works.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import androidx.navigation.fragment.findNavController

import com.nurutalk.app.R
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScheduleRoamingFragment.saveSuccessFul() {
    // Runs in the caller's coroutine context. The result is then checked on the main thread.
    val id = ScheduleRoamingItemRepo.get().insert(scheduleItem)

    withContext(Dispatchers.Main) {
        try {
            // Disabled in both outcomes, so a failed insert also leaves the save action off.
            viewModel.saveEnabled.value = false
            // An id above 0 is taken as a successful insert. Any other value shows an error alert
            // and stays on this screen.
            if (id > 0) {
                findNavController().navigate(R.id.toScheduledRoamingListFragment, null)

            } else {
                alert(
                    title = getString(R.string.error),
                    message = getString(R.string.roaming_issues_to_save_events_in_app_storage)
                )
            }

        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

}
