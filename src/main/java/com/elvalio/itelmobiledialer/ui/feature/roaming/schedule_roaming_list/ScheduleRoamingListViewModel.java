package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo;

/** The scheduled roaming switches screen: the empty view shows while no switch is scheduled. */
public class ScheduleRoamingListViewModel extends ViewModel {

    public final LiveData<Boolean> showEmptyView =
            Transformations.map(ScheduleRoamingItemRepo.get().getAllLive(), items -> items == null || items.isEmpty());
}
