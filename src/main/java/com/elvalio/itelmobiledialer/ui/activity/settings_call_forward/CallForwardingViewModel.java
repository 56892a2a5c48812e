package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.preference.PreferenceDataManager;

import app.settings.FeatureFlags;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * State of the call forwarding screen. Three parts: forwarding to the user's GSM number (done by
 * the dialer service, answered through CallForwardingFragment's receiver), voicemail (VoiceMailApi)
 * and the operator's call forwarding (BTCLCallForwardingApi), shown only when the app has the
 * call-forward feature.
 */
public final class CallForwardingViewModel extends ViewModel {
    /** Whether forwarding to the GSM number is on, as the dialer service last confirmed it. */
    public final MutableLiveData<Boolean> forwardToGsmEnabled = new MutableLiveData<>(Boolean.FALSE);
    /** The state of the forward-to-GSM switch. */
    public final MutableLiveData<Boolean> forwardToGsmChecked = new MutableLiveData<>(Boolean.FALSE);
    /** Whether a forwarding number is set on the server (the number row is shown). */
    public final MutableLiveData<Boolean> forwardingEnabled = new MutableLiveData<>(Boolean.FALSE);
    /** The number calls are forwarded to. */
    public final MutableLiveData<String> forwardingNumber = new MutableLiveData<>(PreferenceDataManager.getCallForwardingNumber());
    /** Whether a forwarding request to the dialer service is waiting for its answer. */
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(Boolean.FALSE);

    /** The state of the voicemail switch. */
    public final MutableLiveData<Boolean> voiceMailEnabled = new MutableLiveData<>(Boolean.FALSE);
    /** Whether a voicemail request is waiting for its answer. */
    public final MutableLiveData<Boolean> voiceMailLoading = new MutableLiveData<>(Boolean.FALSE);
    /** The answer to turning voicemail off: true when the server turned it off. */
    public final MutableLiveData<Boolean> statusChangeResult = new MutableLiveData<>();

    /**
     * The text of the forward-to-GSM row: the number while forwarding is set, else empty. Made on
     * first use from forwardingEnabled and forwardingNumber.
     */
    public final Lazy<MutableLiveData<String>> queryResult = LazyKt.lazy(this::createQueryResult);
    /** forwardingEnabled, passed on only when it changes. */
    public final LiveData<Boolean> forwardingUpdates = Transformations.distinctUntilChanged(forwardingEnabled);

    /** Whether this app offers the operator's call forwarding. */
    public final boolean btclCallForwardingEnabled = FeatureFlags.callForwardOn;
    /** Whether the operator's call forwarding section is shown. */
    public final MutableLiveData<Boolean> btclCallForwardingVisible = new MutableLiveData<>(Boolean.FALSE);
    /** The state of the operator's call forwarding switch. */
    public final MutableLiveData<Boolean> btclCallForwardingStatus = new MutableLiveData<>(Boolean.FALSE);
    /** Whether the condition choice (CFU, CFB, CFNR) is shown. */
    public final MutableLiveData<Boolean> btclConditionVisible = new MutableLiveData<>(Boolean.FALSE);
    /** The chosen condition: CFU (always), CFB (when busy) or CFNR (when unreachable). */
    public final MutableLiveData<String> btclCondition = new MutableLiveData<>("");
    /** The operator server's answer to the status query: true when its forwarding is on. */
    public final MutableLiveData<Boolean> btclCallForwardingActiveStatus = new MutableLiveData<>();
    /** Whether a request to the operator's server is waiting for its answer. */
    public final MutableLiveData<Boolean> btclLoading = new MutableLiveData<>(Boolean.FALSE);

    private MutableLiveData<String> createQueryResult() {
        MediatorLiveData<String> text = new MediatorLiveData<>();
        text.addSource(forwardingEnabled, enabled -> text.setValue(forwardingText()));
        text.addSource(forwardingNumber, number -> text.setValue(forwardingText()));
        return text;
    }

    private String forwardingText() {
        String number = forwardingNumber.getValue();
        return Boolean.TRUE.equals(forwardingEnabled.getValue()) && number != null ? number : "";
    }

    /** Shows condition as the chosen one. */
    public final void applyBtclCondition(String condition) {
        btclCondition.setValue(condition);
    }
}
