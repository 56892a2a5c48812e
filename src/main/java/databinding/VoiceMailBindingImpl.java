/*
 * Binds the voicemail view model's two LiveData values to a progress bar and a status line.
 * setVariable stores the model and asks for a rebind. executeBindings then registers both LiveData
 * values, so later changes come back through onFieldChange, which marks them dirty and triggers
 * another pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;

/**
 * The voicemail screen's binding, written out by hand. Dirty bits: 0x1 status, 0x2 status
 * loaded, 0x20 click listener, 0x40 view model. The status line shows the voicemail status once
 * the server has answered, with a progress bar until then.
 */
public class VoiceMailBindingImpl extends ActivityVoiceMailBinding {
    public long mDirtyFlags;
    public final TextView statusText;
    public final View statusProgress;

    public VoiceMailBindingImpl(Object bindingComponent, View root) {
        // The 2 is the count of observed local fields: status under local id 0 and loaded under
        // local id 1.
        super(bindingComponent, root, 2);
        statusText = root.findViewById(R.id.voiceMailStatus);
        statusProgress = root.findViewById(R.id.voiceMailStatusProgress);
        setRootTag(root);
        invalidateAll();
    }

    /** Public so the screen can ask for a rebind after setting a variable itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not checked, so any VoiceMailActivityViewModel is taken and anything
        // else is refused with false.
        if (variable instanceof voicemail.VoiceMailActivityViewModel) {
            mViewModel = (voicemail.VoiceMailActivityViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x63L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change that arrives during the
            // pass marks them again and gets a later pass. Every pass rebinds both views whatever
            // bits were set.
            mDirtyFlags = 0;
        }
        voicemail.VoiceMailActivityViewModel model = mViewModel;
        if (model == null) {
            return;
        }
        MutableLiveData<Integer> status = model.status;
        MutableLiveData<Boolean> loaded = model.statusLoaded;
        updateLiveDataRegistration(0, status);
        updateLiveDataRegistration(1, loaded);
        // An unset or null loaded value counts as not loaded, so the progress bar stays visible
        // and the text is empty.
        boolean isLoaded = Boolean.TRUE.equals(loaded.getValue());
        statusProgress.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        Integer value = status.getValue();
        int text;
        // For example, loaded true with STATUS_ON hides the bar and shows voicemail_status_on,
        // while a null or unlisted status shows voicemail_status_unknown.
        if (value != null && value == voicemail.VoiceMailActivityViewModel.STATUS_ON) {
            text = R.string.voicemail_status_on;
        } else if (value != null && value == voicemail.VoiceMailActivityViewModel.STATUS_OFF) {
            text = R.string.voicemail_status_off;
        } else {
            text = R.string.voicemail_status_unknown;
        }
        statusText.setText(isLoaded ? statusText.getContext().getString(text) : "");
    }
}
