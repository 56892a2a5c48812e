package com.elvalio.itelmobiledialer.data;

/**
 * The data layer that the view models share (BaseViewModel.dataManager). DataManager is the one
 * implementation; callers cast to it for its members.
 */
public interface IDataManager {
}
