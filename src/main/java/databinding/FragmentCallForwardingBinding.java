/*
 * Keeps the call forwarding views in step with a view model and sends user actions to a handler.
 * The constructor finds the views, installs click and radio listeners, and requests a full bind;
 * those listeners read the handler field when an event arrives. Each executeBindings pass clears
 * the dirty bits and registers eleven live data slots, so a change in any of them marks its bit
 * and triggers a rebind. It then copies every value into the views. The binding flag is raised
 * around that copy so the radio listener ignores checks made from the model rather than by the
 * user.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingHandler;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel;

import app.settings.AppFlags;

/**
 * Binding of the call forwarding screen (fragment_call_forwarding), written out by hand. The
 * switches, the number, the condition choice and the progress bars follow the view model; a
 * switch the user flips, the number row and a condition the user picks go to the handler.
 */
public class FragmentCallForwardingBinding extends ViewDataBinding {
    /**
     * Condition codes in radio order: index 0 pairs with conditionAlways, 1 with conditionBusy and
     * 2 with conditionUnreachable, as conditionId and conditionIndex map them, so reordering this
     * array changes which code each radio sends.
     */
    private static final String[] CONDITIONS = {"CFU", "CFB", "CFNR"};

    public final CompoundButton forwardToGsmSwitch;
    public final View forwardingProgress;
    public final TextView forwardingNumberText;
    public final View voiceMailSection;
    public final CompoundButton voiceMailSwitch;
    public final View voiceMailProgress;
    public final View btclSection;
    public final CompoundButton btclSwitch;
    public final View btclProgress;
    public final RadioGroup conditionGroup;

    private CallForwardingHandler handler;
    private CallForwardingViewModel viewModel;
    /**
     * Bits 0 to 10 mark live data slots and bit 11 a new view model; executeBindings clears them
     * all and rebinds every view whichever bits were set.
     */
    private long dirtyFlags;
    /**
     * True only while executeBindings runs, so radio checks made from the model are not reported
     * to the handler as user choices.
     */
    private boolean binding;

    public FragmentCallForwardingBinding(Object bindingComponent, View root) {
        // Eleven observable slots, matching the eleven sources registered in executeBindings.
        super(bindingComponent, root, 11);
        forwardToGsmSwitch = root.findViewById(R.id.forwardToGsmSwitch);
        forwardingProgress = root.findViewById(R.id.forwardingProgress);
        forwardingNumberText = root.findViewById(R.id.forwardingNumberText);
        voiceMailSection = root.findViewById(R.id.voiceMailSection);
        voiceMailSwitch = root.findViewById(R.id.voiceMailSwitch);
        voiceMailProgress = root.findViewById(R.id.voiceMailProgress);
        btclSection = root.findViewById(R.id.btclSection);
        btclSwitch = root.findViewById(R.id.btclSwitch);
        btclProgress = root.findViewById(R.id.btclProgress);
        conditionGroup = root.findViewById(R.id.conditionGroup);
        // The handler is read when the click happens, so it may be set after construction; clicks
        // before that are dropped.
        forwardToGsmSwitch.setOnClickListener(v -> {
            if (handler != null) {
                handler.onForwardToGsmClick(v);
            }
        });
        forwardingNumberText.setOnClickListener(v -> {
            if (handler != null) {
                handler.onForwardingNumberClick(v);
            }
        });
        voiceMailSwitch.setOnClickListener(v -> {
            if (handler != null) {
                handler.onVoiceMailClick(v);
            }
        });
        btclSwitch.setOnClickListener(v -> {
            if (handler != null) {
                handler.onBtclForwardingClick(v);
            }
        });
        // Example: the user picks the busy radio, conditionIndex gives 1 and the handler receives
        // CONDITIONS[1]; an unknown id gives -1 and nothing is sent.
        conditionGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding || handler == null) {
                return;
            }
            int index = conditionIndex(checkedId);
            if (index >= 0) {
                handler.onConditionChanged(CONDITIONS[index]);
            }
        });
        // Set once here from the flag; executeBindings never touches this section, so a later flag
        // change shows only in a newly created binding.
        voiceMailSection.setVisibility(AppFlags.voicemailOn ? View.VISIBLE : View.GONE);
        setRootTag(root);
        invalidateAll();
    }

    public CallForwardingHandler getHandler() {
        return handler;
    }

    /**
     * No rebind is needed because every listener reads this field on each event.
     */
    public void setHandler(CallForwardingHandler handler) {
        this.handler = handler;
    }

    public CallForwardingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CallForwardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L << 11;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored; the value's type alone picks the setter, and any other value
        // is refused with false.
        if (variable instanceof CallForwardingViewModel) {
            setViewModel((CallForwardingViewModel) variable);
            return true;
        }
        if (variable instanceof CallForwardingHandler) {
            setHandler((CallForwardingHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returning true asks ViewDataBinding to rebind once the slot's bit is set.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // (1 << 12) - 1 sets bits 0 to 11, covering all eleven slots and the view model bit.
            dirtyFlags = (1L << 12) - 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        CallForwardingViewModel model = viewModel;
        // Without a view model nothing is registered or updated in this pass, and the views keep
        // what they showed.
        if (model == null) {
            return;
        }
        // The array order fixes each source's slot id; queryResult holds a live data whose own
        // value is the forwarding number.
        LiveData<?>[] sources = {model.forwardToGsmChecked, model.progressVisible, model.forwardingEnabled,
                model.queryResult.getValue(), model.voiceMailEnabled, model.voiceMailLoading,
                model.btclCallForwardingVisible, model.btclCallForwardingStatus, model.btclConditionVisible,
                model.btclCondition, model.btclLoading};
        for (int i = 0; i < sources.length; i++) {
            updateLiveDataRegistration(i, sources[i]);
        }
        binding = true;
        forwardToGsmSwitch.setChecked(isTrue(model.forwardToGsmChecked));
        forwardingProgress.setVisibility(isTrue(model.progressVisible) ? View.VISIBLE : View.GONE);
        // A null number shows as empty text; the live data inside queryResult must itself be
        // non-null here.
        String number = model.queryResult.getValue().getValue();
        forwardingNumberText.setText(number == null ? "" : number);
        forwardingNumberText.setVisibility(isTrue(model.forwardingEnabled) ? View.VISIBLE : View.GONE);
        voiceMailSwitch.setChecked(isTrue(model.voiceMailEnabled));
        voiceMailProgress.setVisibility(isTrue(model.voiceMailLoading) ? View.VISIBLE : View.GONE);
        btclSection.setVisibility(isTrue(model.btclCallForwardingVisible) ? View.VISIBLE : View.GONE);
        btclSwitch.setChecked(isTrue(model.btclCallForwardingStatus));
        conditionGroup.setVisibility(isTrue(model.btclConditionVisible) ? View.VISIBLE : View.GONE);
        // Example: a condition of "CFB" gives index 1 and checks conditionBusy; null or any
        // unlisted value gives -1 and clears the group.
        int index = java.util.Arrays.asList(CONDITIONS).indexOf(model.btclCondition.getValue());
        if (index < 0) {
            conditionGroup.clearCheck();
        } else {
            conditionGroup.check(conditionId(index));
        }
        btclProgress.setVisibility(isTrue(model.btclLoading) ? View.VISIBLE : View.GONE);
        binding = false;
    }

    private static boolean isTrue(LiveData<Boolean> data) {
        // A live data holding null or false counts as false; the live data itself must not be
        // null.
        return Boolean.TRUE.equals(data.getValue());
    }

    private static int conditionId(int index) {
        // Any index other than 0 or 1 maps to conditionUnreachable; callers pass only 0 to 2.
        return index == 0 ? R.id.conditionAlways : index == 1 ? R.id.conditionBusy : R.id.conditionUnreachable;
    }

    private static int conditionIndex(int checkedId) {
        if (checkedId == R.id.conditionAlways) {
            return 0;
        }
        if (checkedId == R.id.conditionBusy) {
            return 1;
        }
        return checkedId == R.id.conditionUnreachable ? 2 : -1;
    }
}
