/*
 * Base view model for the chat lists. It maps the inherited search-filter LiveData through
 * switchMap to data for each filter, and subclasses supply the filtered sources. setShowHiddenChat
 * stores the flag, removes the owner's observers and rebuilds pagedData and flowData, so observers
 * added later get sources built with the new flag.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.JetPackViewModel;

import androidx.lifecycle.Transformations;

public abstract class ChatListViewModel extends JetPackViewModel {
    protected boolean showHiddenChat = false;

    LiveData flowData = Transformations.switchMap(searchFilterLiveData, this::getFilteredDataLive);

    public void setShowHiddenChat(LifecycleOwner lifecycleOwner, boolean value) {
        showHiddenChat = value;
        // The old LiveData objects lose this owner's observers, so callers must observe the
        // rebuilt ones, for example through getFlowData.
        pagedData.removeObservers(lifecycleOwner);
        flowData.removeObservers(lifecycleOwner);

        pagedData = Transformations.switchMap(searchFilterLiveData, s -> prepareFilteredData(s));
        flowData = Transformations.switchMap(searchFilterLiveData, this::getFilteredDataLive);

    }

    public abstract kotlinx.coroutines.flow.Flow getFilteredData(String s1);

    public abstract LiveData getFilteredDataLive(String s1);

    public LiveData getFlowData() {
        return flowData;
    }

}
