package com.elvalio.itelmobiledialer.data;

import com.elvalio.api.fileApi.ApiClient;
import com.solnetro.base.data.api.RCellApi;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.signup.SignupHelper;
import callbacks.DataManagerCallback;

/**
 * The data layer shared by the view models: the HTTP client, the sign-up helper, the stored
 * preferences and the local database.
 */
public final class DataManager implements IDataManager {
    private final ApiClient apiClient;
    private final SignupHelper signupHelper;
    private final DataManagerCallback callback;
    private final PreferenceDataManager preferenceDataManager = new PreferenceDataManager();

    public DataManager(ApiClient apiClient, SignupHelper signupHelper, DataManagerCallback callback) {
        this.apiClient = apiClient;
        this.signupHelper = signupHelper;
        this.callback = callback;
    }

    public PreferenceDataManager getPreferenceDataManager() {
        return preferenceDataManager;
    }

    /** Fetches the user's profile from the server again; RCellApi stores what comes back. */
    public void refresh() {
        RCellApi.profileRequest(callback);
    }

    /** Opens the local database, creating its tables on the first run. Call off the main thread. */
    public void prepareStorage() {
        AppDatabase.get().getWritableDatabase();
    }

    /** Turns the app's message notifications and its call notifications on or off together. */
    public void saveAppNotificationPref(boolean fullAlert) {
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", fullAlert);
        PreferenceDataManager.quickPut("show_call_notification", fullAlert);
    }
}
