/*
 * Shows a voicemail list screen driven by a view model. The adapter goes onto the list directly,
 * while the progress bar and empty text are recomputed on every rebind from two observed live data
 * values. Slot 0 holds the loading flag and slot 1 the voicemail list, and bit 2 of the dirty
 * flags marks a new view model. A change in either live data sets its bit and schedules a rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;

/**
 * Binding of the voicemail list (fragment_voicemail), written out by hand: the list with its
 * adapter, the progress bar while the list loads, and the empty text when it has no voicemail.
 */
public class FragmentVoicemailBinding extends ViewDataBinding {
    public final RecyclerView voiceMailList;
    public final View progressBar;
    public final TextView emptyText;

    private VoiceMailViewModel viewModel;
    private VoiceMailAdapter adapter;
    private long dirtyFlags;

    public FragmentVoicemailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        voiceMailList = root.findViewById(R.id.voiceMailList);
        progressBar = root.findViewById(R.id.voiceMailProgress);
        emptyText = root.findViewById(R.id.voiceMailEmpty);
        // Vertical layout manager set once here, before any adapter arrives.
        voiceMailList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    public VoiceMailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(VoiceMailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public VoiceMailAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(VoiceMailAdapter adapter) {
        this.adapter = adapter;
        // Applied to the list at once with no rebind, so it works even before a view model is set.
        voiceMailList.setAdapter(adapter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof VoiceMailViewModel) {
            setViewModel((VoiceMailViewModel) variable);
            return true;
        }
        if (variable instanceof VoiceMailAdapter) {
            setAdapter((VoiceMailAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets bits 0 to 2: both slots plus the view model bit.
            dirtyFlags = 0x7L;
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
        VoiceMailViewModel model = viewModel;
        // With no view model nothing is registered and the views keep their current state.
        if (model == null) {
            return;
        }
        MutableLiveData<Boolean> loading = model.getVisibleProgressBarVoiceMail();
        MutableLiveData<java.util.ArrayList<com.solnetro.base.data.api.voicemail.VoiceMailModel>> list = model.getVoiceMailListLiveData();
        updateLiveDataRegistration(0, loading);
        updateLiveDataRegistration(1, list);
        boolean busy = Boolean.TRUE.equals(loading.getValue());
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        boolean empty = list.getValue() == null || list.getValue().isEmpty();
        // The empty text shows only when loading is not true and the list is null or empty.
        // Example: loading false with an empty list shows it; loading true hides it whatever the
        // list holds.
        emptyText.setVisibility(!busy && empty ? View.VISIBLE : View.GONE);
    }
}
