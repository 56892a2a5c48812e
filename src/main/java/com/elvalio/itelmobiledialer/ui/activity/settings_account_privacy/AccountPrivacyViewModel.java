package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;

import components.RequestComponent;

import privacy.PrivacyStatesMapper;

/**
 * State of the account privacy screen: who may see the user's profile (KIND_PRIVACY) and who may
 * see when the user is online (KIND_VISIBILITY). Each value is kept as last confirmed and changed
 * through the signalling server (RequestComponent).
 */
public final class AccountPrivacyViewModel extends ViewModel {
    public static final int KIND_PRIVACY = 0;
    public static final int KIND_VISIBILITY = 1;

    static final String KEY_PRIVACY = "account_privacy_profile";
    static final String KEY_VISIBILITY = "account_privacy_visibility";

    /** Who may see the profile, as a PrivacyStates name. */
    public final MutableLiveData<String> privacyValue = new MutableLiveData<>(PrivacyStates.Everyone.name());
    /** Who may see the online status, as a PrivacyStates name. */
    public final MutableLiveData<String> visibilityValue = new MutableLiveData<>(PrivacyStates.Everyone.name());

    /** The setting whose dialog is open (KIND_PRIVACY or KIND_VISIBILITY). */
    public int editingKind = KIND_PRIVACY;

    private AccountPrivacyCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Shows the stored profile privacy; callback hears about the changes that follow. */
    public final void loadPrivacySettings(AccountPrivacyCallback callback) {
        this.callback = callback;
        privacyValue.setValue(PreferenceDataManager.quickGet(KEY_PRIVACY, PrivacyStates.Everyone.name()));
    }

    /** Shows the stored online-status visibility; callback hears about the changes that follow. */
    public final void loadVisibilitySettings(AccountPrivacyCallback callback) {
        this.callback = callback;
        visibilityValue.setValue(PreferenceDataManager.quickGet(KEY_VISIBILITY, PrivacyStates.Everyone.name()));
    }

    /** The current value of the setting of this kind. */
    public final String valueOf(int kind) {
        return (kind == KIND_VISIBILITY ? visibilityValue : privacyValue).getValue();
    }

    /** Sends the new state of the setting of this kind; it is shown and stored once accepted. */
    public final void changePrivacy(int kind, PrivacyStates state) {
        String value = PrivacyStatesMapper.toString(state);
        AccountPrivacyCallback target = callback;
        if (target != null) {
            target.onPrivacyChangeStarted(kind);
        }
        RequestComponent current = RequestComponent.current;
        RequestComponent component = current != null ? current : new RequestComponent();
        // Its own thread: the send may wait for the server's answer.
        new Thread(() -> {
            boolean success = component.sendPrivacyChange(kind, kind == KIND_VISIBILITY ? "visibility" : "profile", value);
            mainHandler.post(() -> {
                if (success) {
                    PreferenceDataManager.quickPut(kind == KIND_VISIBILITY ? KEY_VISIBILITY : KEY_PRIVACY, value);
                    (kind == KIND_VISIBILITY ? visibilityValue : privacyValue).setValue(value);
                }
                AccountPrivacyCallback answerTarget = callback;
                if (answerTarget != null) {
                    answerTarget.onPrivacyChanged(kind, success);
                }
            });
        }, "privacy-change").start();
    }

    @Override
    protected void onCleared() {
        callback = null;
        super.onCleared();
    }
}
